/*
 * Wires the sync library activity. The activity receives the app's sync service repository
 * directly and a presenter from SyncLibraryModule. The presenter gets a device settings interactor
 * built from eight app repositories and interactors, one navigator for the activity module's
 * activity, a second navigator type wrapping that same one, and the coroutine dispatchers. The
 * Builder must receive the application graph, the activity module and the sync module before
 * build.
 */
package app.di.purchaseconfirmation

import app.core.main.shared.presentation.di.dagger.module.SyncLibraryModule
import app.di.factory.ActivityModule
import app.domain.interactor.DeviceSettingsInteractor
import app.res.strings.ZendeskNavigator
import com.calnovo.baseapplication.common.presentation.profile.view.activity.SyncLibraryActivity

/**
 * The sync library screen's graph (hand-written in place of Dagger's generated component).
 */
class DaggerSyncLibraryComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val module: SyncLibraryModule
) : SyncLibraryComponent {

    override fun inject(syncLibraryActivity: SyncLibraryActivity) {
        // Read once, so the presenter and the wrapping navigator share one navigator instance.
        val navigator = activityModule.provideNavigator(activityModule.activity())
        // The activity gets the service repository as its own field, apart from anything the
        // presenter receives.
        syncLibraryActivity.syncLibraryServiceRepository = app.syncLibraryServiceRepository()
        syncLibraryActivity.presenter = module.provideSyncLibraryPresenter(
            DeviceSettingsInteractor(
                app.authenticationDatabaseRepository(), app.userManagerRepository(), app.provideAppInformationRepository(),
                app.settingsConfigurationInteractor(), app.calnovoAnalyticsRepository(), app.connectivityRepository(),
                app.configurationRepository(), app.provideCalnovoLoggerRepository()
            ),
            navigator, ZendeskNavigator(navigator), app.provideCoroutineDispatchers()
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var module: SyncLibraryModule? = null

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun syncLibraryModule(module: SyncLibraryModule) = apply { this.module = module }

        /**
         * Fails with IllegalStateException naming the first unset input.
         */
        fun build(): SyncLibraryComponent = DaggerSyncLibraryComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(module) { "SyncLibraryModule must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
