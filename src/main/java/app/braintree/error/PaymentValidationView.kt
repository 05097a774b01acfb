/*
 * A Parcelable bundle of a payment nonce, amount, card BIN and the user's billing details. Only
 * nonce and bin accept null, and every field defaults to an empty string.
 */
package app.braintree.error

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentValidationView(
    var nonce: String? = "",
    var amount: String = "",
    var bin: String? = "",
    var userEmail: String = "",
    var userName: String = "",
    var userLastName: String = "",
    var userAddress: String = "",
    var userCity: String = "",
    var userCountryCode: String = "",
    var userPostalCode: String = ""
) : Parcelable
