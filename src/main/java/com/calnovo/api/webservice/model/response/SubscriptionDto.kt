/*
 * Gson-mapped subscription offer holding a product, its id and its prices.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName
import com.calnovo.api.webservice.model.PromotionType

class SubscriptionDto {
    @SerializedName("is_allow_free_trial")
    var isAllowFreeTrial: Boolean = false

    /**
     * If the payload has no product key this stays uninitialised, and reading it throws.
     */
    @SerializedName("product")
    lateinit var product: ProductDto

    @SerializedName("product_id")
    var productId: Long = 0

    @SerializedName("prices")
    var prices: List<PriceDto> = listOf()

    /**
     * Marked transient, so Gson by default neither reads nor writes it; only app code sets it.
     */
    @Transient
    var promotionType: PromotionType? = null
}
