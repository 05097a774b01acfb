/*
 * Lists the top-level filter options in a RecyclerView and passes row taps and the apply button to
 * its parent fragment, which must implement OnFilterMenuListener. Options arrive through the
 * ARGS_FILTER_MENU argument, and refreshMenuOptions writes each new list back into those arguments
 * so a recreated view shows the latest options.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import app.ui.recycler.FilterMenuAdapter
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterMenuListener
import app.ui.binding.FilterIssuesMenuFragmentBinding
import com.calnovo.common.presentation.view.SpacingItemDecoration

class FilterMenuFragment : Fragment() {

    private var _binding: FilterIssuesMenuFragmentBinding? = null
    private var adapter: FilterMenuAdapter? = null
    private lateinit var menuItemCallback: OnFilterMenuListener

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the fragment is a child of a fragment that implements
        // OnFilterMenuListener.
        menuItemCallback = parentFragment as OnFilterMenuListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterIssuesMenuFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Without arguments the list is left without an adapter, but the apply button is still
            // wired.
            arguments?.let { args ->
                val filterOptions = args.getParcelableArrayList<FilterOption>(ARGS_FILTER_MENU) as List<FilterOption>
                filterRecyclerMenu.layoutManager = LinearLayoutManager(context)
                filterRecyclerMenu.setHasFixedSize(true)
                filterRecyclerMenu.addItemDecoration(
                    SpacingItemDecoration(
                        context!!,
                        R.dimen.filter_recycler_decoration_margin
                    )
                )
                // Each tapped row is reported to the parent as the chosen menu option.
                adapter = FilterMenuAdapter { filterOption ->
                    menuItemCallback.onOptionMenuSelected(filterOption)
                }
                adapter?.refreshMenuOptions(filterOptions)
                filterRecyclerMenu.adapter = adapter

            }

            applyButton.setOnClickListener {
                menuItemCallback.onApplyClicked()
            }
        }

    }

    /**
     * Acts only once onViewCreated has created the adapter. Options sent before that are dropped
     * and the arguments are left unchanged.
     */
    fun refreshMenuOptions(filterOptions: List<FilterOption>) {
        adapter?.let {
            it.refreshMenuOptions(filterOptions)
            arguments?.apply {
                // Storing the list back in the arguments makes a later onViewCreated rebuild the
                // list from the newest options instead of the first ones.
                putParcelableArrayList(ARGS_FILTER_MENU, ArrayList(filterOptions))
            }
        }
    }

    companion object {
        val TAG: String = FilterMenuFragment::class.java.simpleName

        const val ARGS_FILTER_MENU = "ARGS_FILTER_MENU"

        @JvmStatic
        fun newInstance(filterOptions: List<FilterOption>) = FilterMenuFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARGS_FILTER_MENU, ArrayList(filterOptions))
            }
        }
    }
}
