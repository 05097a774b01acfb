/*
 * Provides the sync-library presenter, exposed as the settings-navigation contract, for the view
 * the module was created with. It combines the app-state repository, the navigator, the
 * help-centre navigator and the dispatchers.
 */
package app.core.main.shared.presentation.di.dagger.module

import app.domain.interactor.AppStateRepository
import app.navigation.Navigator
import app.profile.presenter.SyncLibraryPresenter
import app.res.strings.ZendeskNavigator
import app.resources.coroutines.CoroutineDispatchers
import dagger.Module
import dagger.Provides
import preferences.navigation.SettingsNavigationActions
import preferences.navigation.SyncView

/**
 * The module for the sync library screen.
 */
@Module
class SyncLibraryModule(private val view: SyncView) {

    /**
     * The view is not taken from the graph; every presenter built here is tied to the single view
     * passed when the module was created.
     */
    @Provides
    internal fun provideSyncLibraryPresenter(
        settingsInteractor: AppStateRepository,
        navigator: Navigator,
        zendeskNavigator: ZendeskNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SettingsNavigationActions = SyncLibraryPresenter(view, settingsInteractor, navigator, zendeskNavigator, coroutineDispatchers)
}
