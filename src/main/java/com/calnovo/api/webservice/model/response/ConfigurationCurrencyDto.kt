/*
 * Pairs a country code with its currency code, both empty by default.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ConfigurationCurrencyDto(
    @SerializedName("country_code") val countryCode: String = "",
    @SerializedName("currency_code") val currencyCode: String = ""
)
