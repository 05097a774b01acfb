/*
 * Shows one filter type's options in a vertical list, built from the options and the selected
 * value that newInstance stores in the arguments. The parent fragment must implement
 * OnFilterMenuListener: onAttach casts it, and a tap on an option goes to its onFilterSelected.
 * The view binding lives from onCreateView to onDestroyView and is set to null afterwards, so the
 * fragment does not keep a destroyed view.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FilterIssuesOptionFragmentBinding
import app.ui.recycler.FilterOptionAdapter
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterMenuListener

/**
 * One filter type's values, the selected one checked; a tap hands the choice to the sheet.
 */
class FilterSubmenuFragment : Fragment() {

    private var _binding: FilterIssuesOptionFragmentBinding? = null
    private lateinit var listener: OnFilterMenuListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when there is no parent fragment or when the parent does not implement
        // OnFilterMenuListener.
        listener = parentFragment as OnFilterMenuListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FilterIssuesOptionFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing options list becomes an empty list, and a missing selected option reaches the
        // adapter as null.
        val options = args.getParcelableArrayList<FilterOption>(ARGS_OPTIONS).orEmpty()
        _binding!!.filterRecyclerItems.layoutManager = LinearLayoutManager(context)
        _binding!!.filterRecyclerItems.adapter =
            FilterOptionAdapter(options, args.getParcelable(ARGS_SELECTED)) { listener.onFilterSelected(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARGS_SELECTED = "ARGS_SELECTED"
        private const val ARGS_OPTIONS = "ARGS_OPTIONS"

        @JvmStatic
        fun newInstance(selected: FilterOption, from: List<FilterOption>) = FilterSubmenuFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_SELECTED, selected)
                // Copied into an ArrayList because Bundle stores Parcelable lists only as
                // ArrayList.
                putParcelableArrayList(ARGS_OPTIONS, ArrayList(from))
            }
        }
    }
}
