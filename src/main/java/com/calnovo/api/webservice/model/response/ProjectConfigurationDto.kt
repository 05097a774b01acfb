package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * The countries the project sells in and the currency of each.
 */
data class ProjectConfigurationDto(
    @SerializedName("countries") val countries: List<ConfigurationCountryDto> = emptyList(),
    @SerializedName("currencies") val currencies: List<ConfigurationCurrencyDto> = emptyList()
)
