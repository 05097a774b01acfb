package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * An order paid with the user's payment profile; the repository stamps sourceProjectId.
 */
class RegularOrderRequestDto(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("product_id") val productId: Long,
    @SerializedName("price_id") val priceId: Int
) {
    @SerializedName("source_project_id")
    var sourceProjectId: Int = 0
}
