package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gigya variant of the authentication body: the Gigya account's uid, its signature and timestamp
 * stand in for the password check.
 */
data class GigyaSignInRequestDto(
    @SerializedName("brand_id") val brandId: Int,
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("uid") val uid: String?,
    @SerializedName("uid_signature") val uidSignature: String?,
    @SerializedName("timestamp") val timestamp: String?
)
