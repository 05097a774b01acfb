/*
 * Reads and writes the current user's notification preferences through the user API. Each call
 * uses the userId that userManagerRepository holds at that moment. Configuration flags report
 * whether marketing and delivery email notifications are offered, and analytics actions are
 * forwarded with or without parameters.
 */
package app.domain.interactor

import android.util.SparseArray
import app.taldevex.api.CalnovoUserApi
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto

class NotificationPreferencesInteractor(private val userManagerRepository: UserManagerRepository,
                                        private val authenticationApiRepository: CalnovoUserApi,
                                        private val analyticsRepository: AnalyticsTracker,
                                        private val configurationRepository: ConfigurationRepository) : NotificationPreferencesRepository {
    /**
     * Both flags are re-read from configuration on every access and not cached.
     */
    val hasMarketingEmailNotification: Boolean
        get() = configurationRepository.hasMarketingEmailNotification()
    val hasDeliveryEmailNotification: Boolean
        get() = configurationRepository.hasDeliveryEmailNotification()

    override suspend fun getNotificationPreferences(): NotificationPreferencesDto {
        return authenticationApiRepository.getNotificationPreferences(userManagerRepository.userId)
    }

    /**
     * Sends the whole request object for the userId read at call time, so the preferences are
     * written for whichever user is logged in then.
     */
    override suspend fun setNotificationPreferences(notificationPreferences: NotificationPreferencesRequestDto) {
        authenticationApiRepository.setNotificationPreferences(userManagerRepository.userId, notificationPreferences)
    }

    /**
     * A null params selects the trackAction overload without parameters.
     */
    fun trackAnalyticsAction(viewId: Int, params: SparseArray<String>?) {
        if (params == null) {
            analyticsRepository.trackAction(viewId)
        } else {
            analyticsRepository.trackAction(viewId, params)
        }
    }

}
