package app.payments.domain.interactor

import app.data.repository.ConfigurationRepository

/**
 * Which payment methods the app offers. Cards and PayPal both go through Braintree.
 */
class PaymentMethodsInteractor(private val configurationRepository: ConfigurationRepository) {

    fun isBraintreeSupported(): Boolean = configurationRepository.isBraintreeEnabled()

    fun isPaypalSupported(): Boolean = configurationRepository.isBraintreeEnabled()

    fun isCountryCheckDisabled(): Boolean = configurationRepository.isPaymentCountryCheckDisabled()
}
