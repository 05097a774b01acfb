/*
 * Shows the download preferences screen: a section title followed by one switch bound to the
 * reader setting for downloading over cellular data. Both rows are built once, in property
 * initializers, because resourcesRepository is a plain constructor parameter and is reachable only
 * there.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import app.domain.interactor.ReaderSettings
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SwitchNavigationItem
import preferences.navigation.TitleSectionNavigationItem
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class DownloadPreferencesPresenter(
    view: PreferencesView,
    resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: AppStateRepository,
    calnovoAnalyticsRepository: AnalyticsTracker,
    appNavigator: Navigator,
    private val preferencesInteractor: ReaderSettings,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_download_preferences

    private val titleSection = TitleSectionNavigationItem(
        title = resourcesRepository.getString(R.string.profile_preferences_download)
    )

    /**
     * The switch starts from the setting's value at construction and passes each toggle straight
     * to saveDownloadUsingCellular. The row is never rebuilt, so status does not follow a change
     * made elsewhere later.
     */
    private val downloadUsingWifi = SwitchNavigationItem(
        title = resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_title),
        subtitle = resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_description),
        onCheck = preferencesInteractor::saveDownloadUsingCellular,
        status = preferencesInteractor.downloadUsingCellular
    )

    /**
     * Returns the same two instances on every call.
     */
    override suspend fun getItems(): List<PreferenceItem?> {
        return listOf(
            titleSection,
            downloadUsingWifi
        )
    }
}
