/*
 * Builds the notification preferences screen as a title plus up to two switches, and saves any
 * switch change back to the repository. getItems fetches the stored preferences, maps them into
 * one mutable model and then builds the items, so it must run before any switch is built or
 * toggled. Each switch writes its new value into that shared model, sends the whole model through
 * updateNotificationPreferences, and logs the change to analytics. The base list presenter
 * receives the view, navigator, configuration, state, analytics and dispatcher dependencies.
 */
package app.profile.presenter

import android.util.SparseArray
import app.domain.interactor.AppStateRepository
import app.domain.interactor.NotificationPreferencesRepository
import app.domain.interactor.ReaderSettings
import app.navigation.Navigator
import app.braintree.error.NotificationPreferencesView
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SwitchNavigationItem
import preferences.navigation.TitleSectionNavigationItem
import app.resources.coroutines.CoroutineDispatchers
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.NotificationPreferencesMapper
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsPresenter(
    view: PreferencesView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: AppStateRepository,
    private val preferencesInteractor: ReaderSettings,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val notificationPreferencesMapper: NotificationPreferencesMapper,
    private val notificationPreferencesInteractor: NotificationPreferencesRepository,
    appNavigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers,
) :
    NavigationListPresenter(
        view = view,
        appNavigator = appNavigator,
        configurationRepository = configurationRepository,
        settingsInteractor = settingsInteractor,
        calnovoAnalyticsRepository = calnovoAnalyticsRepository,
        coroutineDispatchers = coroutineDispatchers) {

    /**
     * Screen identifier exposed to the base presenter as a string resource id.
     */
    override val screenId: Int = R.string.an_screen_notification_preferences

    /**
     * Assigned only in getItems; the item builders and the update task read it, so reading it
     * before the first load throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationPreferences: NotificationPreferencesView

    /**
     * The title string is resolved once, when the presenter is constructed, not on each load.
     */
    private val titleSection =
        TitleSectionNavigationItem(title =
        resourcesRepository.getString(R.string.profile_preferences_notifications))

    private fun newIssuesNotificationsItem(): PreferenceItem? {
        // When the delivery email flag is off, no switch is built and the list gets a null entry
        // in this slot.
        return if (preferencesInteractor.hasDeliveryEmailNotification) {
            // The check callback updates the shared model before saving, so the request also
            // carries the current marketing value.
            SwitchNavigationItem(
                title = resourcesRepository.getString(R.string.profile_preferences_notifications_new_issue_title),
                subtitle = resourcesRepository.getString(R.string.profile_preferences_notifications_new_issue_description),
                status = notificationPreferences.allowDeliveryNotification,
                onCheck = {
                    notificationPreferences.allowDeliveryNotification = it
                    updateNotificationPreferences()
                    trackAction(R.string.an_action_change_delivery_notifications, it)
                })
        } else {
            null
        }
    }

    private fun marketingNotificationsItem(): PreferenceItem? {
        // Same pattern as the delivery switch, but gated by the marketing email flag.
        return if (preferencesInteractor.hasMarketingEmailNotification) {
            SwitchNavigationItem(
                title = resourcesRepository.getString(R.string.profile_preferences_notifications_marketing_title),
                subtitle = resourcesRepository.getString(R.string.profile_preferences_notifications_marketing_description),
                status = notificationPreferences.allowMarketingNotification,
                onCheck = {
                    notificationPreferences.allowMarketingNotification = it
                    updateNotificationPreferences()
                    trackAction(R.string.an_action_change_marketing_notifications, it)
                })
        } else {
            null
        }
    }

    /**
     * Sends the new switch state as text under the changed-to parameter; turning a switch off
     * sends "false".
     */
    private fun trackAction(actionId: Int, value: Boolean) {
        val param = SparseArray<String>()
        param.put(R.string.an_param_changed_to, value.toString())
        calnovoAnalyticsRepository.trackAction(actionId, param)
    }

    /**
     * Loading is shown and hidden on the main dispatcher, while the fetch and mapping run on the
     * caller's context between those two calls.
     */
    override suspend fun getItems(): List<PreferenceItem?> {
        withContext(Dispatchers.Main) {
            view.showLoading()
        }

        val notificationPreferencesDto = notificationPreferencesInteractor.getNotificationPreferences()
        notificationPreferences = notificationPreferencesMapper.mapToNotificationPreferencesView(notificationPreferencesDto)

        withContext(Dispatchers.Main) {
            view.hideLoading()
        }

        // The list always has three entries, and any switch whose flag is off appears as null
        // rather than being dropped.
        return listOf(
            titleSection,
            newIssuesNotificationsItem(),
            marketingNotificationsItem()
        )
    }

    /**
     * Converts the whole model to a request DTO, so each save writes both flags, not just the one
     * that changed.
     */
    private fun updateNotificationPreferences() {
        view.showLoading()
        // Loading is hidden on both success and error, so the indicator clears whatever the
        // outcome.
        runTask(
            task = {
                val updateNotificationPreferencesRequestDto =
                    notificationPreferencesMapper.mapToNotificationPreferencesDto(notificationPreferences)
                notificationPreferencesInteractor.setNotificationPreferences(updateNotificationPreferencesRequestDto)
            },
            onSuccess = {
                view.hideLoading()
            },
            onError = {
                view.hideLoading()
                if (it is CalnovoErrorType.NetworkError) {
                    // Only NetworkError gets its own message; every other failure takes the
                    // unexpected-error path.
                    view.onNetworkError()
                } else {
                    view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers)
    }
}
