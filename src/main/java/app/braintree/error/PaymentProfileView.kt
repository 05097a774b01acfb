package app.braintree.error

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A stored payment method as the payment screens show it, filled field by field from the server's
 * payment profile. An id of 0 means the user has no stored profile.
 */
@Parcelize
data class PaymentProfileView(
    var id: Int = 0,
    var userId: Long = 0,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var address: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var countryCode: String? = null,
    var provinceCode: String? = null,
    var paymentHandler: String? = null,
    var type: String? = null,
    var provider: String? = null,
    var last4: String? = null,
    var projectId: Int = 0,
    var version: Int = 0,
    var createdAt: String? = null,
    var lastUsedAt: String? = null,
    var cardHolderName: String? = null,
    var expirationMonth: Int = 0,
    var expirationYear: Int = 0,
    var emailPaypal: String? = null,
    var paymentMethodNonce: String? = null,
    var paymentBin: String? = null
) : Parcelable {

    fun isValid(): Boolean = id != 0
}
