package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue checkout: sent with the user, publication and issue, returned with its status
 * (1: checked out).
 */
data class CheckoutBodyDto(
    @SerializedName("project_id") val projectId: Int = 0,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("publication_id") val publicationId: String = "",
    @SerializedName("issue_id") val issueId: Int = 0,
    @SerializedName("purchase") val purchase: Int = 0,
    @SerializedName("status") val status: Int = 0
)
