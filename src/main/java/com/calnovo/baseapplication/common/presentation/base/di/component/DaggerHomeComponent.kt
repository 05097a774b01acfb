/*
 * Injects HomeActivity. inject asks HomeModule for the presenter and the recent-search repository,
 * passing the app component, the activity module's activity and a navigator built for that
 * activity. Builder collects the three required parts, and build checks each one before
 * construction. The constructor is private, so instances come only through builder().build().
 */
package com.calnovo.baseapplication.common.presentation.base.di.component

import app.core.billing.di.GiapActivityModule
import app.di.factory.ActivityModule
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.HomeComponent
import com.calnovo.baseapplication.common.presentation.base.di.module.HomeModule
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity_MembersInjector
import dagger.internal.Preconditions

/**
 * The home screen's graph: its presenter and recent searches, built by HomeModule on the app
 * graph for the activity.
 */
class DaggerHomeComponent private constructor(
    private val applicationComponent: AppComponent,
    private val activityModule: ActivityModule,
    private val homeModule: HomeModule
) : HomeComponent {

    /**
     * The activity is fetched once and reused for both the presenter and its navigator, so the two
     * refer to the same activity.
     */
    override fun inject(issue: HomeActivity) {
        val activity = activityModule.activity()
        // The presenter is set through HomeActivity_MembersInjector, while the recent-search
        // repository below is assigned to the property directly.
        HomeActivity_MembersInjector.injectPresenter(
            issue,
            homeModule.provideHomePresenter(applicationComponent, activity, activityModule.provideNavigator(activity))
        )
        issue.recentSearchRepository = homeModule.provideRecentSearchRepository(applicationComponent)
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var homeModule: HomeModule? = null

        /**
         * Each setter returns the builder for chaining; calling one again replaces the earlier
         * value.
         */
        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun activityModule(module: ActivityModule) = apply { activityModule = module }
        fun homeModule(module: HomeModule) = apply { homeModule = module }

        /**
         * Accepted for the billing graph the screen may need; nothing here is built from it.
         */
        fun giapActivityModule(module: GiapActivityModule) = apply { Preconditions.checkNotNull(module) }

        /**
         * checkBuilderRequirement throws when its part is null, naming the missing class, so the
         * !! below cannot fail. Calling build without homeModule, for example, throws before
         * anything is constructed.
         */
        fun build(): HomeComponent {
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule::class.java)
            Preconditions.checkBuilderRequirement(homeModule, HomeModule::class.java)
            return DaggerHomeComponent(applicationComponent!!, activityModule!!, homeModule!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
