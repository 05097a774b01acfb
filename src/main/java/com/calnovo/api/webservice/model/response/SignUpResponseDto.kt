/*
 * The new user's id and e-mail returned after sign-up.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SignUpResponseDto(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("email") val email: String? = null
)
