/*
 * Email and password sign-in body, scoped to a project through project_id.
 */
package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SignInRequestDto(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
