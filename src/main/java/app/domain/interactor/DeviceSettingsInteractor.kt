/*
 * Gathers device, app and user details for a settings screen, switches the logger's test mode, and
 * forwards analytics events. getDeviceMetadata reads one fresh AppInformation snapshot from the
 * appInformation getter. It loads the stored user only when userManagerRepository reports a
 * logged-in user, then merges both with configuration values into a DeviceMetadataView. Test mode
 * state lives in the logger repository: enabling sets its isEnabled flag, disabling clears that
 * flag and calls disable, and isTestModeEnabled reads isActive rather than the flag. Most other
 * members pass straight through to one collaborator each.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.data.model.AppInformation
import app.database.repository.AuthenticationDatabaseRepository
import app.domain.repository.AppInformationRepository
import app.resources.logger.repository.LoggerRepository
import app.braintree.error.DeviceMetadataView
import app.braintree.error.SettingsItem
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.database_app.model.dao.UserTable
import com.calnovo.sdk.domain.repository.ConnectivityRepository

@Suppress("TooManyFunctions")
class DeviceSettingsInteractor(
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val userManagerRepository: UserManagerRepository,
    private val appInformationRepository: AppInformationRepository,
    private val settingsConfigurationInteractor: SettingItemsProvider,
    private val analyticsRepository: AnalyticsTracker,
    private val connectivityRepository: ConnectivityRepository,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoLoggerRepository: LoggerRepository
) : AppStateRepository {

    /**
     * Built anew on every read, so each access queries appInformationRepository again; changing
     * values such as battery level and free space reflect the moment of the call.
     */
    private val appInformation: AppInformation
        get() = AppInformation(
            appName = appInformationRepository.getAppName(),
            platform = appInformationRepository.platform,
            deviceInformation = appInformationRepository.deviceInformation,
            androidVersion = appInformationRepository.androidVersion,
            deviceModel = appInformationRepository.deviceModel,
            appVersion = appInformationRepository.getAppVersion(),
            coreVersion = appInformationRepository.coreVersion,
            batteryLevel = appInformationRepository.batteryLevel,
            totalSpace = appInformationRepository.totalSpace,
            freeSpace = appInformationRepository.freeSpace,
            networkType = appInformationRepository.networkType,
            countryCode = appInformationRepository.countryCode,
            language = appInformationRepository.language
        )

    override fun disableTestMode() {
        // Clears the flag before calling disable; enableTestMode only sets the flag and makes no
        // matching enable call.
        calnovoLoggerRepository.isEnabled = false
        calnovoLoggerRepository.disable()
    }

    override fun enableTestMode() {
        calnovoLoggerRepository.isEnabled = true
    }

    override suspend fun getDeviceMetadata(): DeviceMetadataView {
        // Reads the getter once into a local, so every field below comes from the same snapshot
        // instead of rebuilding AppInformation for each field.
        val appInformation = appInformation
        // Skips the database lookup when nobody is logged in; userTable is then null, so email
        // falls back to an empty string.
        val userTable = if (isUserLogged) getUserInformation() else null
        return DeviceMetadataView(
            appName = appInformation.appName,
            platform = appInformation.platform,
            deviceInformation = appInformation.deviceInformation,
            androidVersion = appInformation.androidVersion,
            deviceModel = appInformation.deviceModel,
            appVersion = appInformation.appVersion,
            coreVersion = appInformation.coreVersion,
            batteryLevel = appInformation.batteryLevel,
            totalSpace = appInformation.totalSpace,
            freeSpace = appInformation.freeSpace,
            networkType = appInformation.networkType,
            // "null" when no user is logged in
            userId = userTable?.id.toString(),
            email = userTable?.email ?: "",
            countryCode = appInformation.countryCode,
            language = appInformation.language,
            publisherId = configurationRepository.getPublisherEnterpriseIds(),
            publisherName = configurationRepository.publisherName,
            publicationId = configurationRepository.publicationId,
            authOptions = configurationRepository.run {
                // Entries keep the order social, gigya, auth0, and each appears only when its
                // check returns true; with only Auth0 enabled the list is ["auth0"], and with none
                // enabled it is empty.
                listOfNotNull("social".takeIf { isSocialLoginEnabled() }, "gigya".takeIf { hasGigya() }, "auth0".takeIf { isAuth0Enabled() })
            }
        )
    }

    /**
     * Read from the provider on each access; entries may be null.
     */
    val settingsItem: List<SettingsItem?>
        get() = settingsConfigurationInteractor.settingItems

    override suspend fun getUserInformation(): UserTable {
        return authenticationDatabaseRepository.getUser()
    }

    override fun hasContactUsUrl(): Boolean {
        return configurationRepository.hasContactUsUrl()
    }

    override fun isConnectedToInternet(): Boolean = connectivityRepository.isConnected

    /**
     * Reads the logger's isActive, not the isEnabled flag that enableTestMode and disableTestMode
     * write.
     */
    override fun isTestModeEnabled(): Boolean = calnovoLoggerRepository.isActive()

    val isUserLogged: Boolean
        get() {
            return userManagerRepository.isUserLogged()
        }

    /**
     * A null params selects the trackAction overload without parameters; otherwise the array is
     * passed through.
     */
    fun trackAnalyticsAction(viewId: Int, params: SparseArray<String>?) {
        if (params == null) {
            analyticsRepository.trackAction(viewId)
        } else {
            analyticsRepository.trackAction(viewId, params)
        }
    }

    /**
     * Same null-based overload choice as trackAnalyticsAction, for click events.
     */
    fun trackAnalyticsClick(viewId: Int, params: SparseArray<String>?) {
        if (params == null) {
            analyticsRepository.trackClick(viewId)
        } else {
            analyticsRepository.trackClick(viewId, params)
        }
    }
}
