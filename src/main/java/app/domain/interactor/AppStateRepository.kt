/*
 * Declares app-wide state queries: connectivity, contact-URL presence, a test-mode switch, and
 * suspending reads of the stored user record and device metadata.
 */
package app.domain.interactor

import app.braintree.error.DeviceMetadataView
import com.calnovo.database_app.model.dao.UserTable

interface AppStateRepository {
  fun hasContactUsUrl(): Boolean
  fun isConnectedToInternet(): Boolean
  fun enableTestMode()
  fun disableTestMode()
  fun isTestModeEnabled(): Boolean
  suspend fun getUserInformation(): UserTable
  suspend fun getDeviceMetadata(): DeviceMetadataView
}
