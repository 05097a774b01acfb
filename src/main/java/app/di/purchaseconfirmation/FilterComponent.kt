/*
 * Builds the presenter for a FilterBottomSheet from an app graph, a fragment module and a
 * filter-issues module, and all three must be set before build(). A caller gets a Builder from
 * builder(), sets the three parts, calls build(), and then calls inject on the sheet. Each inject
 * call runs provideFilterPresenter again, passing the app graph and the activity that hosts the
 * module's fragment.
 */
package app.di.purchaseconfirmation

import app.di.factory.FilterIssuesModule
import app.di.factory.FragmentModule
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterBottomSheet
import dagger.internal.Preconditions

/**
 * Gives the filter sheet its presenter, built by FilterIssuesModule on the app graph.
 */
class FilterComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val filterIssuesModule: FilterIssuesModule
) : IssueCustomViewComponent {

    /**
     * The activity comes from requireActivity on the module's fragment, which throws
     * IllegalStateException while that fragment is not attached to an activity.
     */
    override fun inject(dialog: FilterBottomSheet) {
        dialog.presenter = filterIssuesModule.provideFilterPresenter(
            applicationComponent, fragmentModule.fragment().requireActivity()
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var filterIssuesModule: FilterIssuesModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun filterIssuesModule(module: FilterIssuesModule) = apply { filterIssuesModule = module }

        /**
         * A missing part fails here with Dagger's IllegalStateException naming its class, so the
         * non-null assertions below cannot throw.
         */
        fun build(): IssueCustomViewComponent {
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule::class.java)
            Preconditions.checkBuilderRequirement(filterIssuesModule, FilterIssuesModule::class.java)
            return FilterComponent(applicationComponent!!, fragmentModule!!, filterIssuesModule!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
