/*
 * Declares the table of contents screen's component and builds it by hand. build() checks the app
 * graph, the activity module and the TocListModule, and reads the activity once. It then gives
 * TocListPresenterFactory four providers: the view, an issue table-of-contents interactor, an SDK
 * interactor and the coroutine dispatchers. The returned component is an anonymous object whose
 * inject takes a presenter from the factory and sets it on the activity. None of the provider
 * bodies run during build(); they run whenever the factory asks them for a value.
 */
package app.di.purchaseconfirmation

import app.core.base.common.main.di.dagger.module.TocListModule
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.factory.ActivityModule
import app.di.factory.TocListPresenterFactory
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.review.PlayStoreReviewInteractor
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity_MembersInjector
import javax.inject.Provider

/**
 * The table of contents screen's graph (hand-written in place of Dagger's generated component).
 */
interface TocListComponent : TocListComponent2 {

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var tocListModule: TocListModule? = null

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun tocListModule(tocListModule: TocListModule) = apply { this.tocListModule = tocListModule }

        fun build(): TocListComponent {
            val app = checkNotNull(applicationComponent) { "AppComponent must be set" }
            // The activity is read here, once, and captured by the SDK interactor provider for its
            // review interactor.
            val activity = checkNotNull(activityModule) { "ActivityModule must be set" }.activity()
            val module = checkNotNull(tocListModule) { "TocListModule must be set" }
            // Each Provider wraps its construction in a lambda and runs the lambda again on every
            // get(), so the interactors are rebuilt each time the factory asks rather than shared.
            val presenterFactory = TocListPresenterFactory.create(
                module,
                Provider { module.provideView() },
                Provider {
                    module.provideIssueTocListInteractor(
                        app.taldevexDatabaseRepository(), app.taldevexBackendRepository(), app.calnovoAnalyticsRepository()
                    )
                },
                Provider {
                    // Combines many app-graph repositories with two objects made on the spot: a
                    // Play Store review interactor on the captured activity, and a launcher
                    // shortcuts interactor on the application.
                    CalnovoSdkInteractorImpl(
                        app.calnovoSdkRepository(), PlayStoreReviewInteractor(activity, app.userManagerRepository()),
                        app.entitlementApiRepository(), app.userManagerRepository(), app.connectivityRepository(),
                        LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app.app())),
                        app.sharingConfigurationRepository(), app.recommendationsRepository(), app.provideCoroutineDispatchers()
                    )
                },
                Provider { app.provideCoroutineDispatchers() }
            )
            // Each inject call asks presenterFactory for a presenter, so injecting twice gives the
            // activity whatever the factory yields on that second call.
            return object : TocListComponent {
                override fun inject(TocListActivity: TocListActivity) =
                    TocListActivity_MembersInjector.injectPresenter(TocListActivity, presenterFactory.get())
            }
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
