package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A subscription of the user to a publication's issues (or to a bundle).
 */
data class IssueSubscriptionsDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("publication_id") val publicationId: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("auto_renew") val autoRenew: Int = 0
)
