/*
 * Password reset body: only the project id and the email.
 */
package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestDto(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("email") val email: String
)
