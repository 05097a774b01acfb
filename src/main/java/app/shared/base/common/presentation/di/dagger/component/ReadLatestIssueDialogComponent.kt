/*
 * Injects the read-latest-issue dialog by hand. A Builder collects the app component, the fragment
 * module and ReadLatestIssueDialogModule, and build checks that all three were given before it
 * makes the component. inject takes the fragment from the fragment module and asks that module for
 * a navigator on it. The dialog module then builds the presenter from these and the app component,
 * and inject sets it on the dialog.
 */
package app.shared.base.common.presentation.di.dagger.component

import app.di.factory.FragmentModule
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.CommonViewComponent
import app.shared.base.common.presentation.di.dagger.module.ReadLatestIssueDialogModule
import com.calnovo.baseapplication.common.presentation.common.view.dialogs.ReadLatestIssueDialog
import dagger.internal.Preconditions

/**
 * Gives the read-latest-issue dialog its presenter, built by ReadLatestIssueDialogModule.
 */
class ReadLatestIssueDialogComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val module: ReadLatestIssueDialogModule
) : CommonViewComponent {

    override fun inject(dialog: ReadLatestIssueDialog) {
        // The fragment is fetched once so the navigator and the presenter use the same fragment;
        // each inject builds a new presenter.
        val fragment = fragmentModule.fragment()
        dialog.presenter = module.providePresenter(applicationComponent, fragment, fragmentModule.provideNavigator(fragment))
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var module: ReadLatestIssueDialogModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun readLatestIssueDialogModule(module: ReadLatestIssueDialogModule) = apply { this.module = module }

        fun build(): CommonViewComponent {
            // checkBuilderRequirement throws when a setter was skipped, so the !! below never
            // meets null.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule::class.java)
            Preconditions.checkBuilderRequirement(module, ReadLatestIssueDialogModule::class.java)
            return ReadLatestIssueDialogComponent(applicationComponent!!, fragmentModule!!, module!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
