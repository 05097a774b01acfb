/*
 * Shows a bottom-sheet dialog for filtering issues: a menu of filter options, each of which can
 * open a submenu of values. Arguments set in newInstance carry the filter types and earlier
 * options. onAttach builds a FilterComponent from them, injects the presenter and calls loadData
 * before any view exists. The menu fragment is added once under the tag "FILTER_MENU", and each
 * submenu replaces it on the back stack, so popping the stack brings the menu back.
 * showFilterOptions and updateFilters are the FilterView entries that open a submenu or refresh
 * the menu, and the header switches between menu and submenu titles to match.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.FilterComponent
import app.di.factory.FilterIssuesModule
import app.di.factory.FragmentModule
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import app.issue.model.FilterType
import app.payment.presenter.injection.generic.FilterPresenter
import com.calnovo.baseapplication.common.presentation.issue.view.FilterView
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterChangedListener
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterMenuListener
import app.ui.binding.FilterIssuesDialogFragmentBinding
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.resources.hide
import app.resources.show
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import javax.inject.Inject
import kotlin.math.min

class FilterBottomSheet : BottomSheetDialogFragment(), FilterView, OnFilterMenuListener {

    private var _binding: FilterIssuesDialogFragmentBinding? = null
    private var filterMenuFragment: FilterMenuFragment? = null

    @Inject
    lateinit var presenter: FilterPresenter

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Throws if the fragment has no activity or its application is not a CalnovoApplication.
     */
    private val applicationComponent: AppComponent
        get() = (activity?.application as CalnovoApplication).applicationComponent

    /**
     * Restores the top-level header and is the inverse of showSubmenuTitles; the close button is
     * the only header control shown here.
     */
    private fun hideSubmenuTitles() {
        binding.apply {
            hide(filterTitle)
            hide(resetTitle)
            show(closeButton)
            hide(menuTitle.root)
        }
    }

    private fun initializeInjector() {
        // Missing arguments or a missing key give null filter types, which go to
        // FilterIssuesModule unchanged.
        val filterTypes = arguments
            ?.getParcelableArrayList<FilterType>("ARGS_FILTER_TYPES")

        FilterComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this@FilterBottomSheet))
            .filterIssuesModule(FilterIssuesModule(this@FilterBottomSheet, filterTypes))
            .build()
            .inject(this@FilterBottomSheet)
    }

    private fun setupListeners() {
        binding.apply {
            resetTitle.setOnClickListener {
                onResetClicked()
            }
            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun showFilterMenuFragment() {
        // Reuses a child fragment restored under the tag, so recreating the view does not add a
        // second menu.
        filterMenuFragment = childFragmentManager.findFragmentByTag("FILTER_MENU") as? FilterMenuFragment
        if (filterMenuFragment != null) return
        // Reads presenter.filterOptions, so the presenter must already have been injected in
        // onAttach.
        filterMenuFragment = FilterMenuFragment.newInstance(presenter.filterOptions)
        childFragmentManager
            .beginTransaction()
            .add(binding.filterFragmentContainerView.id, filterMenuFragment!!, "FILTER_MENU")
            .commit()
    }

    private fun showSubmenuTitles(option: FilterOption) {
        binding.apply {
            show(filterTitle)
            show(resetTitle)
            hide(closeButton)
            show(menuTitle.root)
            // The title uses the enum constant's name, such as Category, and the selection line
            // uses the chosen value's displayName.
            menuTitle.title.text = option.type.name
            menuTitle.selection.text = option.value.displayName
            when(option.type) {
                FilterType.Category -> menuTitle.image.setImageResource(R.drawable.ic_category)
                FilterType.Language -> menuTitle.image.setImageResource(R.drawable.ic_language)
            }
        }
    }

    override fun getRestoredOptions(): List<FilterOption>? {
        return arguments
            ?.getParcelableArrayList<FilterOption>("ARGS_FILTER_OPTIONS")
    }

    override fun getTheme(): Int {
        return com.audiencemedia.app2189.R.style.CustomBottomSheetDialog
    }

    /**
     * Applies through the presenter before dismissing, so the presenter acts on the current
     * selection while the sheet still exists.
     */
    override fun onApplyClicked() {
        presenter.onApplyFilters()
        dismiss()
    }

    /**
     * Injecting here, before onCreateView and onViewCreated, lets the later lifecycle steps use
     * the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeInjector()
        presenter.loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterIssuesDialogFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener added through setOnFilterChangedListener, so no further changes are
        // reported after detach.
        presenter.unregisterOnFilterChangedListener()
    }

    /**
     * Leaves a submenu: a non-null option is passed to the presenter, then the pop undoes the
     * submenu's replace transaction and restores the menu header.
     */
    override fun onFilterSelected(option: FilterOption?) {
        option?.let {
            presenter.onFilterSelected(it)
        }
        // A null option means "leave without choosing", so the presenter is not told.
        childFragmentManager.popBackStackImmediate()
        hideSubmenuTitles()
    }

    override fun onOptionMenuSelected(menuOptionSelected: FilterOption) {
        // Only forwards to the presenter; the submenu itself is shown by showFilterOptions.
        presenter.openFilterOptions(menuOptionSelected)
    }

    /**
     * Resets through the presenter, then leaves the submenu with a null option, so no single value
     * is also reported as selected.
     */
    fun onResetClicked() {
        presenter.onResetFilters()
        onFilterSelected(null)
    }

    override fun onResume() {
        super.onResume()
        if (UIUtilsSDK.isTablet(context)) {
            // On tablets the sheet is capped at 800px wide
            val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Example: a 1280px-wide screen gives 800, while a 600px screen keeps 600. The height
            // always fills the window.
            val width = min(outMetrics.widthPixels, 800)
            dialog?.window?.setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Both steps need the binding from onCreateView. The menu is added only after the
        // listeners are set.
        showFilterMenuFragment()
    }

    /**
     * Uses the lateinit presenter, so calling this before onAttach has injected it throws.
     */
    fun setOnFilterChangedListener(listener: OnFilterChangedListener) {
        presenter.registerOnFilterChangedListener(listener)
    }

    /**
     * Using replace with addToBackStack lets popBackStackImmediate in onFilterSelected bring the
     * menu fragment back.
     */
    override fun showFilterOptions(selected: FilterOption, from: List<FilterOption>) {
        childFragmentManager
            .beginTransaction()
            .replace(
                binding.filterFragmentContainerView.id,
                FilterSubmenuFragment.newInstance(selected, from)
            )
            .addToBackStack(null)
            .commit()
        showSubmenuTitles(selected)
    }

    override fun updateFilters(options: List<FilterOption>) {
        // Does nothing while no menu fragment has been found or added.
        filterMenuFragment?.refreshMenuOptions(options)
    }

    companion object {
        val TAG: String = FilterBottomSheet::class.java.simpleName

        @JvmStatic
        fun newInstance(
            filterTypes: List<FilterType>?,
            filterOptions: List<FilterOption>?
        ): FilterBottomSheet {
            // A null list leaves its key out of the bundle, so the matching getters later return
            // null.
            return FilterBottomSheet().apply {
                arguments = Bundle().apply {
                    filterOptions?.let {
                        putParcelableArrayList("ARGS_FILTER_OPTIONS", ArrayList(it))
                    }
                    filterTypes?.let {
                        putParcelableArrayList("ARGS_FILTER_TYPES", ArrayList(it))
                    }
                }
            }
        }
    }
}
