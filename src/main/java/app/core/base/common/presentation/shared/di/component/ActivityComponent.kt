/*
 * Wires the issue profile screen by hand. A Builder collects the application graph and three
 * modules, and build refuses to finish until all four are set. inject then asks the issue module
 * for a presenter, feeds it repositories from the application graph and billing objects from the
 * billing module, and assigns the presenter to the activity. Nothing is cached, so every inject
 * call makes a new presenter with new interactors.
 */
package app.core.base.common.presentation.shared.di.component

import app.core.base.common.presentation.shared.di.module.AppModule
import app.core.billing.di.GiapActivityModule
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.factory.ActivityModule
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.NewsstandFollowInteractor
import app.follow.FollowAnalyticsTracker
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity

/**
 * The issue profile screen's graph (hand-written in place of Dagger's generated component): the
 * presenter from the screen's module with the screen as its view, the repositories from the
 * application graph and Google Play billing from the screen's billing module.
 */
class ActivityComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val giapActivityModule: GiapActivityModule,
    private val issueModule: AppModule
) {

    /**
     * The activity doubles as the presenter's view. The billing manager is made once here so that
     * the same instance reaches the presenter and also the Google Play repository built from it.
     */
    fun inject(activity: MagazineProfileActivity) {
        val giapManager = giapActivityModule.provideGiapManager()
        // The database repository fills the presenter's newsstand database slot and the backend
        // repository fills its search slot. The sharing repository is read from the application
        // graph's sharing interactor, not from the issue module's own sharing provider.
        activity.presenter = issueModule.provideMagazineProfilePresenter(
            activity, app.configurationRepository(), app.resourcesRepository(), app.userManagerRepository(),
            app.projectConfigurationRepository(), app.taldevexDatabaseRepository(), app.taldevexBackendRepository(),
            app.entitlementApiRepository(), app.fulfillmentApiRepository(), app.commerceApiRepository(),
            app.calnovoSdkRepository(), app.recommendationsRepository(), app.calnovoAnalyticsRepository(),
            app.provideSharingRepositoryInteractor().sharingRepository, app.sharingConfigurationRepository(),
            app.connectivityRepository(), activityModule.providePlayStoreReviewInteractor(app.userManagerRepository()),
            LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app.app())),
            NewsstandFollowInteractor(
                app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), app.userManagerRepository(),
                FollowAnalyticsTracker(app.calnovoAnalyticsRepository())
            ),
            giapManager, giapActivityModule.provideGoogleIapRepository(giapManager, app.configurationRepository()),
            app.provideCoroutineDispatchers()
        )
    }

    /**
     * Setters can be called in any order and return the builder for chaining; a later call to the
     * same setter replaces the earlier value.
     */
    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var giapActivityModule: GiapActivityModule? = null
        private var issueModule: AppModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun activityModule(module: ActivityModule) = apply { activityModule = module }
        fun giapActivityModule(module: GiapActivityModule) = apply { giapActivityModule = module }
        fun issueModule(module: AppModule) = apply { issueModule = module }

        /**
         * Each missing part fails with IllegalStateException carrying its own message; for
         * example, a builder without the billing module fails with "GiapActivityModule must be
         * set".
         */
        fun build() = ActivityComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(giapActivityModule) { "GiapActivityModule must be set" },
            checkNotNull(issueModule) { "AppModule must be set" }
        )
    }

    companion object {
        /**
         * The Builder's constructor is internal, so callers outside the module start here.
         */
        fun builder() = Builder()
    }
}
