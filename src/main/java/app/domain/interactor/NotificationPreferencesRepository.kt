/*
 * Declares suspending reads and writes of notification preferences, read as
 * NotificationPreferencesDto and written as a separate request type.
 */
package app.domain.interactor

import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto

interface NotificationPreferencesRepository {
  suspend fun getNotificationPreferences(): NotificationPreferencesDto
  suspend fun setNotificationPreferences(request: NotificationPreferencesRequestDto)
}
