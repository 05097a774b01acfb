/*
 * An order's id, its total and the code of the currency it is charged in. The currency code sits
 * in a nested object.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class OrderResponseDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("total") val total: Double = 0.0,
    @SerializedName("currency") val currency: CurrencyDto? = null
) {
    /**
     * Only the code key of the nested currency object is read; other keys in it are ignored.
     */
    data class CurrencyDto(
        @SerializedName("code") val code: String? = null
    )
}
