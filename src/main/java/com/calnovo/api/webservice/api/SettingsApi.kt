/*
 * Retrofit interface with one suspend GET that reads the minimum core version.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.response.VersionDto
import retrofit2.http.GET

interface SettingsApi {

    @GET("settings/v2/verify_version")
    suspend fun getMinCoreVersion(): VersionDto
}
