/*
 * Wraps a plain sign-in with payment-country setup. After signInInteractor completes, it loads
 * payment country info for the current user. When that user has a non-empty billing country, it
 * matches that country and address1 against the payment countries. If
 * isPaymentCountryCheckDisabled returns true, both follow-up steps are skipped.
 */
package app.domain.interactor

import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.payment.interactor.PaymentCountryInfoInteractor
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor

class SignInComposedInteractor(private val signInInteractor: SignInContract,
                               private val paymentCountryInfoInteractor: PaymentCountryInfoInteractor,
                               private val userManagerRepository: UserManagerRepository,
                               private val configurationRepository: ConfigurationRepository,
                               private val paymentProfileMatchCountryInteractor: PaymentMatchCountryInteractor) : SignInInteractor {

    override suspend fun signIn(userName: String, password: String) {
        // Runs first, so the userId and billing country read below are read only after sign-in.
        signInInteractor.signIn(userName, password)
        if (!configurationRepository.isPaymentCountryCheckDisabled()) {
            val userId = userManagerRepository.userId
            paymentCountryInfoInteractor.loadPaymentCountryInfo(userId)
            //Match User's Country to Payment Countries
            val billingCountry = userManagerRepository.getBillingCountry()
            // An empty billing country skips only the matching; loadPaymentCountryInfo has already
            // run by this point.
            if (billingCountry.isNotEmpty()) {
                val address1 = userManagerRepository.getAddress1()
                paymentProfileMatchCountryInteractor.matchCountry(billingCountry, address1)
            }
        }
    }
}
