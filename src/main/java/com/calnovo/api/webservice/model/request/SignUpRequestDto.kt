package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Registration body; the region is left out (null, so not serialized) when none was chosen.
 */
data class SignUpRequestDto(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("application_id") val applicationId: Int,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("region") val region: String?,
    @SerializedName("newsletter_opt_in") val optIn: Boolean,
    @SerializedName("directory_id") val directoryId: Int
) {
    constructor(projectId: Int, applicationId: Int, email: String, password: String, optIn: Boolean, directoryId: Int) :
        this(projectId, applicationId, email, password, null, optIn, directoryId)
}
