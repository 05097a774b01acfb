package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the external sync trigger sent for a web (FH) sign-in session.
 */
data class ExternalSyncDto(
    @SerializedName("session_token") val sessionToken: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_key") val userKey: String,
    @SerializedName("device_id") val deviceId: String
)
