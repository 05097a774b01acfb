package app.core.payment.domain.interactor

import app.user.repository.UserManagerRepository

/**
 * The payment country kept for the user's payment profile.
 */
class PaymentProfileMatchCountryInteractor(
    private val userManagerRepository: UserManagerRepository
) {

    fun deleteStoredPaymentProfile() = userManagerRepository.clearPaymentCountry()
}
