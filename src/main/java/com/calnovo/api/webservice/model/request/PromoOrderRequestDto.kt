package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * An order placed under a campaign (promotion) code; the repository stamps sourceProjectId.
 */
class PromoOrderRequestDto(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("product_id") val productId: Long,
    @SerializedName("price_id") val priceId: Int,
    @SerializedName("campaign_code") val campaignCode: String
) {
    @SerializedName("source_project_id")
    var sourceProjectId: Int = 0
}
