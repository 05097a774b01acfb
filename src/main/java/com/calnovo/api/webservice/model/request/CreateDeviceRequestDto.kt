/*
 * Device registration body; createdAt goes out as the caller's string, unchanged, and platformId
 * as an integer.
 */
package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

data class CreateDeviceRequestDto(
    @SerializedName("udid") val udid: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("name") val name: String,
    @SerializedName("platform_id") val platformId: Int
)
