/*
 * Value holding a configured country code, which may be null.
 */
package com.calnovo.database_app.model.ddo

data class ConfigurationCountryDdo(val countryCode: String?)
