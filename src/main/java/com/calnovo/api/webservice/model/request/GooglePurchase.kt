package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * A Google Play purchase as it is reported to the server: the SKU and its purchase token.
 */
data class GooglePurchase(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_token") val purchaseToken: String
)
