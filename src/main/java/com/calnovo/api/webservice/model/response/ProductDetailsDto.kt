/*
 * The prices of a product, empty when the key is missing.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ProductDetailsDto(
    @SerializedName("prices") val priceDtos: List<PriceDto> = emptyList()
)
