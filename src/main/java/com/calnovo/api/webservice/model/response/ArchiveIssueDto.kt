package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Archive state of one entitlement (billing type 1) or checkout (billing type 2) of the user.
 */
data class ArchiveIssueDto(
    @SerializedName("entitlement_id") val entitlementId: Long,
    @SerializedName("billing_type") val billingType: Int,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("is_archived") val isArchived: Int
)
