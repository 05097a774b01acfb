/*
 * Handles the actions on the library sync screen: opening help, jumping to the library tab and
 * starting a sync. Help follows the same sequence as the support list, loading device metadata
 * through runTask before checking connectivity and opening Zendesk help. Both sync and help fall
 * back to view.onNetworkError when offline, while the library jump needs no network check.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import app.navigation.Navigator
import app.res.strings.ZendeskNavigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.audiencemedia.app2189.R
import preferences.navigation.SettingsNavigationActions
import preferences.navigation.SyncView

class SyncLibraryPresenter(
    private val view: SyncView,
    private val settingsInteractor: AppStateRepository,
    private val appNav: Navigator,
    private val zendeskNav: ZendeskNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SettingsNavigationActions {

    /**
     * Connectivity is tested inside onSuccess, so the metadata fetch runs even when the device is
     * offline.
     */
    override fun goToFaqsAndHelp() {
        runTask(task = { settingsInteractor.getDeviceMetadata() },
            onSuccess = { deviceMetadata ->
                if (settingsInteractor.isConnectedToInternet()) {
                    zendeskNav.navigateToHelp(
                        zendeskTitle = R.string.zendesk_label,
                        zendeskUrl = R.string.zendesk_url,
                        zendeskAppName = R.string.application_name,
                        zendeskAppId = R.string.zendesk_application_id,
                        zendeskClientId = R.string.zendesk_oauth_client_id,
                        zendeskCategories = R.array.zendesk_category_list,
                        showContactUsInHelp = R.bool.zendesk_show_contact_us,
                        deviceMetadataView = deviceMetadata
                    )
                } else {
                    view.onNetworkError()
                }
            },
            coroutineDispatchers = coroutineDispatchers)
    }

    override fun goToLibrary() {
        appNav.navigateToHomeAndSelectLibraryTab(1008)
    }

    /**
     * Connectivity is checked directly in the call, with no runTask, and starting the service is
     * left to the view.
     */
    override fun startLibrarySync() {
        if (settingsInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }
}
