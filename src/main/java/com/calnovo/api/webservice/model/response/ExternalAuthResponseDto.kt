package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * What the web (FH) sign-in page reports: the signed-in user, its remote identity and the
 * callback that completes the session.
 */
data class ExternalAuthResponseDto(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("remote_identifier") val remoteIdentifier: String = "",
    @SerializedName("external_app_id") val externalAppId: String = "",
    @SerializedName("external_handler") val externalHandler: String = "",
    @SerializedName("callback") val callback: String? = null
)
