/*
 * The Builder collects the application graph, a fragment module and a storefront module, and build
 * checks that all three were set. Inject then asks the storefront module for a presenter, passing
 * the whole application graph, the fragment's host activity and a navigator for the fragment.
 * BillingPresenterMembersInjector stores that presenter on the fragment.
 */
package app.di.purchaseconfirmation

import app.billing.presenter.injection.BillingPresenterMembersInjector
import app.billing.presenter.injection.StorefrontFragment
import app.di.factory.FragmentModule
import com.calnovo.baseapplication.common.presentation.base.di.module.StorefrontModule
import dagger.internal.Preconditions

/**
 * Gives the shop tab's fragment its presenter, built by StorefrontModule from the app graph.
 */
class DaggerMetricsComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val storefrontModule: StorefrontModule
) : MetricsComponent {

    override fun inject(activity: StorefrontFragment) {
        // The fragment comes from the fragment module, not from the injected argument.
        // requireActivity throws IllegalStateException if that fragment is not attached, so inject
        // must run after attachment.
        val fragment = fragmentModule.fragment()
        BillingPresenterMembersInjector.injectPresenter(
            activity,
            storefrontModule.provideStorefrontPresenter(
                applicationComponent,
                fragment.requireActivity(),
                fragmentModule.provideNavigator(fragment)
            )
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var storefrontModule: StorefrontModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun storefrontModule(module: StorefrontModule) = apply { storefrontModule = module }

        fun build(): MetricsComponent {
            // Each check throws IllegalStateException naming the missing class, so the non-null
            // assertions below cannot fail.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule::class.java)
            Preconditions.checkBuilderRequirement(storefrontModule, StorefrontModule::class.java)
            return DaggerMetricsComponent(applicationComponent!!, fragmentModule!!, storefrontModule!!)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerMetricsComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
