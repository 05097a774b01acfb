/*
 * Holds the configured country code, which is empty when the key is absent.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ConfigurationCountryDto(
    @SerializedName("country_code") val countryCode: String = ""
)
