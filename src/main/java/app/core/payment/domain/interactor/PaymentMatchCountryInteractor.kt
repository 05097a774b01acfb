package app.core.payment.domain.interactor

import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository

/**
 * Matches a payment profile's country against the countries the newsstands sell in: a country
 * some newsstand serves becomes the user's payment country, any other one clears it.
 */
class PaymentMatchCountryInteractor(
    private val taldevexApiRepository: SearchRepository,
    private val paymentInfoStorageInteractor: PaymentProfileMatchCountryInteractor,
    private val userManagerRepository: UserManagerRepository
) {

    /**
     * region is the first address line, which tells the region where the country needs one.
     * Nothing is matched without a country.
     */
    suspend fun matchCountry(country: String, region: String) {
        if (country.isEmpty()) return
        if (taldevexApiRepository.checkMatchCountry(country).isNotEmpty()) {
            userManagerRepository.setPaymentCountry(country, region)
        } else {
            paymentInfoStorageInteractor.deleteStoredPaymentProfile()
        }
    }
}
