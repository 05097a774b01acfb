/*
 * Value pairing a country code with a currency code, both nullable.
 */
package com.calnovo.database_app.model.ddo

data class ConfigurationCurrencyDdo(
    val countryCode: String?,
    val currencyCode: String?
)
