package com.calnovo.api.webservice.model

/**
 * The payment form's fields as the payment profile body reads them.
 */
class PaymentInfoForm(
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val postalCode: String?,
    val countryCode: String?,
    val cardNumber: String?,
    val cvv: String?,
    val zipCode: String?,
    val state: String?,
    val paypalEmail: String?,
    val city: String?,
    val expirationMonth: Int,
    val expirationYear: Int
)
