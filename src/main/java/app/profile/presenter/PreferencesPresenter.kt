/*
 * Builds the entries of the preferences menu on top of NavigationListPresenter, which supplies
 * trackClick and navigateToScreen. Each entry is a lazily created SettingsItem, so its label
 * string is resolved once, on first access from getItems, and the same instance is reused after
 * that. A click records an analytics event and opens a PreferencesScreen under the shared
 * preferences title. The notifications entry is listed only when at least one email notification
 * flag is set. When it is clicked, a signed-out user is sent to sign-in instead.
 */
package app.profile.presenter

import app.data.repository.ConfigurationRepository
import app.domain.interactor.AppStateRepository
import app.domain.interactor.ReaderSettings
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.settings.profile.PreferencesScreen
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem

class PreferencesPresenter(view: PreferencesView,
                           configurationRepository: ConfigurationRepository,
                           private val resourcesRepository: ResourcesRepository,
                           settingsInteractor: AppStateRepository,
                           private val preferencesInteractor: ReaderSettings,
                           calnovoAnalyticsRepository: AnalyticsTracker,
                           appNavigator: Navigator,
                           coroutineDispatchers: CoroutineDispatchers) : NavigationListPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Reports the preferences screen's analytics id to the base presenter.
     */
    override val screenId = R.string.an_preferences

    /**
     * Clicking tracks the library event and opens LIBRARY_STORAGE with the common preferences
     * title.
     */
    private val libraryStorageItem by lazy {
        SettingsItem(
                resourcesRepository.getString(R.string.profile_preferences_library),
                onClick = {
                    trackClick(R.string.an_click_library_preferences)
                    navigateToScreen(
                            resourcesRepository.getString(R.string.profile_preferences),
                            PreferencesScreen.LIBRARY_STORAGE
                    )
                }
        )
    }

    /**
     * Same pattern as libraryStorageItem, with the download event and DOWNLOAD_OPTIONS.
     */
    private val downloadOptionsItem by lazy {
        SettingsItem(
                resourcesRepository.getString(R.string.profile_preferences_download),
                onClick = {
                    trackClick(R.string.an_click_download_preferences)
                    navigateToScreen(
                            resourcesRepository.getString(R.string.profile_preferences),
                            PreferencesScreen.DOWNLOAD_OPTIONS
                    )
                }
        )
    }

    /**
     * Same pattern, with the reader event and READER.
     */
    private val readerItem by lazy {
        SettingsItem(
                resourcesRepository.getString(R.string.profile_preferences_reader),
                onClick = {
                    trackClick(R.string.an_click_reader_preferences)
                    navigateToScreen(
                            resourcesRepository.getString(R.string.profile_preferences),
                            PreferencesScreen.READER
                    )
                }
        )
    }

    /**
     * Login state is read at click time, not when the item is built, so the same cached item
     * behaves differently after the user signs in or out.
     */
    private val notificationsItem by lazy {
        SettingsItem(
                resourcesRepository.getString(R.string.profile_preferences_notifications),
                onClick = {
                    when (preferencesInteractor.isUserLogged) {
                        true -> {
                            trackClick(R.string.an_click_notification_preferences)
                            navigateToScreen(
                                    resourcesRepository.getString(R.string.profile_preferences),
                                    PreferencesScreen.NOTIFICATIONS
                            )
                        }
                        // Signed-out users are not tracked here. They go to sign-in for a result,
                        // with the start-reading label, the settings source-screen value and
                        // request code 1009.
                        false -> {
                            appNavigator.navigateToSignInForResult(
                                    resourcesRepository.getString(R.string.start_reading),
                                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings),
                                    1009
                            )
                        }
                    }
                }
        )
    }

    /**
     * listOfNotNull drops the null placeholder, so the list's size depends on the flags. For
     * example, with both email flags false it holds three items; if either flag is true,
     * notifications is appended as the fourth. The flags are read on every call, while the items
     * themselves are cached.
     */
    override suspend fun getItems(): List<PreferenceItem> = listOfNotNull(
            libraryStorageItem,
            downloadOptionsItem,
            readerItem,
            if (!preferencesInteractor.hasDeliveryEmailNotification && !preferencesInteractor.hasMarketingEmailNotification) null
            else notificationsItem
    )
}
