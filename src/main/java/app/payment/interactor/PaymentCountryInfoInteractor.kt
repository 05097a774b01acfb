package app.payment.interactor

import app.taldevex.api.CommerceApiRepository
import app.user.repository.UserManagerRepository

/**
 * Keeps the billing country and address of the user's most recently used payment profile, so the
 * payment country can be matched against it.
 */
class PaymentCountryInfoInteractor(
    private val commerceApiRepository: CommerceApiRepository,
    private val userManagerRepository: UserManagerRepository
) {

    suspend fun loadPaymentCountryInfo(userId: Long) {
        val profile = commerceApiRepository.getPaymentProfiles(userId).maxByOrNull { it.lastUsedAt ?: "" } ?: return
        userManagerRepository.setBillingAddress(profile.countryCode ?: "", profile.address ?: "")
    }
}
