/*
 * Mutable holder for billing address and card or PayPal details. Strings start null and the
 * expiration fields start at 0 until set.
 */
package app.braintree.error

class PaymentInfo {
    var firstName: String? = null
    var lastName: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var cardNumber: String? = null
    var expirationMonth = 0
    var expirationYear = 0
    var cvv: String? = null
    var paypalEmail: String? = null
}
