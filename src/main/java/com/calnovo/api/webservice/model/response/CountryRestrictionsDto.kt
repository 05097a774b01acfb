package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A country where the object (e.g. a subscription) may not be sold.
 */
data class CountryRestrictionsDto(
    @SerializedName("country_code") val countryCode: String = ""
)
