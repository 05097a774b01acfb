package app.payments.domain.interactor

/**
 * The country prices are asked for and the currency they are shown in.
 */
interface CountryCurrencyInteractor {
    /** The user's country, normalized. */
    fun getCountryCode(): String

    /** The code in upper case without surrounding blanks, e.g. " us" gives "US". */
    fun normalizeCountryCode(countryCode: String): String

    /** The code in upper case without surrounding blanks, e.g. "eur " gives "EUR". */
    fun normalizeCurrencyCode(currencyCode: String): String

    /** The currency for the user's country, else the given one. */
    fun resolveCurrencyCode(currencyCode: String): String

    /** The currency the project uses for the country, else the given one. */
    fun getAssociatedCurrencyCode(countryCode: String, currencyCode: String): String

    /** The configured currency when there is one, else the country's own currency. */
    fun getDefaultCurrency(countryCode: String, configuredCurrencyCode: String?): String
}
