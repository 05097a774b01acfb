package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * The user's access to one issue, the user's bundle subscriptions and the campaigns the user may
 * still take.
 */
data class EntitlementVerificationDto(
    @SerializedName("access_type") val accessType: AccessTypeDto? = null,
    @SerializedName("is_allow") val isAllow: Boolean = false,
    @SerializedName("is_checked_out") val isCheckedOut: Boolean = false,
    @SerializedName("access_validations") val accessValidations: List<AccessValidationsDto> = emptyList(),
    @SerializedName("eligible_campaigns") val eligibleCampaigns: List<EligibleCampaignDto> = emptyList()
) {
    data class EligibleCampaignDto(
        @SerializedName("id") val id: Int = 0
    )
}
