package com.calnovo.sdk.data.webservice

import com.google.gson.annotations.SerializedName

/**
 * The API token the server issues to the app's client; every request carries it.
 */
data class ApiToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Long = 0
) {
    val authorizationHeader: String
        get() = "$tokenType $accessToken"
}
