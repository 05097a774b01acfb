package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A user found by e-mail or by remote identifier.
 */
data class RemoteUserDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("email") val email: String? = null
)
