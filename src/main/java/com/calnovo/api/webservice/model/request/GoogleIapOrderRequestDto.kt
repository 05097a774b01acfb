package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * An order paid through Google Play; the repository stamps sourceProjectId.
 */
class GoogleIapOrderRequestDto(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("product_id") val productId: Long,
    @SerializedName("google_purchase") val googlePurchase: GooglePurchase,
    @SerializedName("purchased_at") val purchasedAt: String
) {
    @SerializedName("source_project_id")
    var sourceProjectId: Int = 0
}
