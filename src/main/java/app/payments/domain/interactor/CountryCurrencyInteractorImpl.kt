/*
 * Normalizes country and currency codes to trimmed upper case and picks the currency for a
 * country. The project's configured currency for that country wins, else the code passed in is
 * used. The user's country comes from the user repository and becomes an empty code when unknown.
 */
package app.payments.domain.interactor

import app.database.repository.ProjectConfigurationRepository
import app.user.repository.UserManagerRepository
import java.util.Currency
import java.util.Locale

class CountryCurrencyInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val projectConfigurationRepository: ProjectConfigurationRepository
) : CountryCurrencyInteractor {

    override fun getCountryCode() = normalizeCountryCode(userManagerRepository.getUserCountry().orEmpty())

    override fun normalizeCountryCode(countryCode: String) = countryCode.trim().uppercase(Locale.ROOT)

    override fun normalizeCurrencyCode(currencyCode: String) = currencyCode.trim().uppercase(Locale.ROOT)

    override fun resolveCurrencyCode(currencyCode: String) = getAssociatedCurrencyCode(getCountryCode(), currencyCode)

    override fun getAssociatedCurrencyCode(countryCode: String, currencyCode: String) =
        projectConfigurationRepository.getCurrencyCode(countryCode)?.let { normalizeCurrencyCode(it) }
            ?: normalizeCurrencyCode(currencyCode)

    /**
     * The fallback asks Java's Currency for the country's locale; for example, " gb" normalizes to
     * "GB" and gives "GBP". A configured code is returned exactly as given, without normalizing.
     */
    override fun getDefaultCurrency(countryCode: String, configuredCurrencyCode: String?) =
        configuredCurrencyCode ?: Currency.getInstance(Locale("", normalizeCountryCode(countryCode))).currencyCode
}
