/*
 * Implements SettingsRepository by forwarding to the settings service that RetrofitAdapter
 * creates, wrapping the call in apiCall.
 */
package app.taldevex.api

import app.resources.network.util.apiCall
import com.calnovo.api.webservice.model.response.VersionDto
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    retrofitAdapter: RetrofitAdapter
) : SettingsRepository {
    /**
     * Read once at construction; RetrofitAdapter assigns this service in its init block, so it is
     * already set here.
     */
    private val settingsApi = retrofitAdapter.settingsService

    override suspend fun getMinCoreVersion(): VersionDto {
        return apiCall {
            settingsApi.getMinCoreVersion()
        }
    }
}
