/*
 * Builds the library section of the preferences list: a title, a sync entry, an optional
 * auto-download switch and an auto-delete dropdown. Every item is created once, in property
 * initializers, with strings from resourcesRepository and current values read from interactor.
 * getItems only returns these same objects, so a refresh does not reread the switch status or the
 * dropdown choice. Each item's callback writes the user's change straight back through interactor.
 * The auto-download switch is returned as null when configuration disables it, and the base class
 * drops nulls before display.
 */
package app.profile.presenter

import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.domain.interactor.AppStateRepository
import app.domain.interactor.ReaderSettings
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import preferences.navigation.DropdownItem
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.RegularNavigationItem
import preferences.navigation.SwitchNavigationItem
import preferences.navigation.TitleSectionNavigationItem

/**
 * Only resourcesRepository, interactor and configurationRepository are kept here; the rest go
 * straight to NavigationListPresenter.
 */
class LibrarySettingsPresenter(view: PreferencesView,
                               private val resourcesRepository: ResourcesRepository,
                               private val interactor: ReaderSettings,
                               private val configurationRepository: ConfigurationRepository,
                               settingsInteractor: AppStateRepository,
                               calnovoAnalyticsRepository: AnalyticsTracker,
                               appNavigator: Navigator, coroutineDispatchers: CoroutineDispatchers) :
    NavigationListPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Read by the base class trackScreen when the view is created.
     */
    override val screenId: Int = R.string.an_screen_library_preferences

    private val titleSection =
            TitleSectionNavigationItem(resourcesRepository.getString(R.string.profile_preferences_library))

    /**
     * The login check runs on each click, not at construction, so it follows the user's current
     * state.
     */
    private val syncLibrary = RegularNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_library_sync_title),
            subtitle = resourcesRepository.getString(R.string.profile_preferences_library_sync_description),
            onClick = {
                if (interactor.isUserLogged) {
                    // Logged-in users go straight to sync. Anyone else is sent to sign-in, with
                    // the start-reading title and the settings source screen.
                    appNavigator.navigateToSyncLibrary()
                } else {
                    // 1008 is the request code for the sign-in result
                    appNavigator.navigateToSignInForResult(getSignInTitle(), getSourceScreen(), 1008)
                }
            })

    /**
     * The initial status is captured once here. Each toggle is saved immediately through onCheck.
     */
    private val autoDownloadIssues = SwitchNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_library_autodownload_title),
            subtitle = resourcesRepository.getString(R.string.profile_preferences_library_autodownload_description),
            onCheck = {
                interactor.saveAutomaticallyDownloadIssues(it)
            },
            status = interactor.automaticallyDownloadIssues)

    /**
     * Menu ids map to modes: the week id gives WEEK, the month id gives MONTH, and any other id,
     * including the never option, gives NEVER. chosenOption uses the reverse mapping, so the saved
     * mode is preselected.
     */
    private val deleteDownloadsAuto = DropdownItem(
            title = resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_title),
            subtitle = resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_description),
            onChange = { id ->
                val autoDownloadMode = when (id) {
                    R.id.delete_download_week -> AutoDeleteMode.WEEK
                    R.id.delete_download_month -> AutoDeleteMode.MONTH
                    else -> AutoDeleteMode.NEVER
                }
                interactor.saveAutoDeleteMode(autoDownloadMode)
            },
            menuId = R.menu.menu_delete_downloads,
            chosenOption = loadAutoDeleteModesPreferences())

    private fun getSignInTitle() =
            resourcesRepository.getString(R.string.start_reading)

    private fun getSourceScreen() =
            resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_settings)

    /**
     * Reverse of the dropdown mapping. WEEK returns delete_download_week, and any mode other than
     * MONTH or WEEK shows the never option.
     */
    private fun loadAutoDeleteModesPreferences(): Int {
        return when (interactor.autoDeleteMode) {
            AutoDeleteMode.MONTH -> R.id.delete_download_month
            AutoDeleteMode.WEEK -> R.id.delete_download_week
            else -> R.id.delete_download_never
        }
    }

    /**
     * The third entry may be null. Because the base class filters nulls, the other three keep
     * their order.
     */
    override suspend fun getItems(): List<PreferenceItem?> = listOf(
            titleSection,
            syncLibrary,
            autoDownloadIssues.takeIf { configurationRepository.isAutoDownloadEnabled() },
            deleteDownloadsAuto
    )

}
