/*
 * Declares the single suspend call that fetches the minimum core version.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.VersionDto

interface SettingsRepository {
    suspend fun getMinCoreVersion(): VersionDto
}
