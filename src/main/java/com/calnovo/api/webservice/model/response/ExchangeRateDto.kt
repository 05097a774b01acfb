/*
 * Holds one exchange rate, which is 0.0 when the response lacks it.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ExchangeRateDto(
    @SerializedName("exchange_rate") val exchangeRate: Double = 0.0
)
