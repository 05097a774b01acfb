/*
 * Holds a user's saved payment details, with every field defaulted, so an empty instance has id 0.
 * hasPaymentProfile treats id 0 as having no profile. toUserPaymentProfile copies a response DTO
 * into this class by position, in constructor order. Reordering same-typed constructor parameters
 * would therefore silently swap fields such as firstName and lastName.
 */
package app.base.data.local.model

import com.calnovo.api.webservice.model.response.UserPaymentProfileDto

/**
 * The user's payment profile as the server keeps it; an id of 0 stands for "no profile".
 */
data class UserPaymentProfile(
    val id: Int = 0,
    val userId: Long = 0,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val provinceCode: String? = null,
    val paymentHandler: String? = null,
    val type: String? = null,
    val provider: String? = null,
    val last4: String? = null,
    val projectId: Int = 0,
    val version: Int = 0,
    val createdAt: String? = null,
    val lastUsedAt: String? = null,
    val cardHolderName: String? = null,
    val expirationMonth: Int = 0,
    val expirationYear: Int = 0,
    val emailPaypal: String? = null,
    val paymentMethodNonce: String? = null,
    val paymentBin: String? = null
) {

    /**
     * Any non-zero id counts, negative ones included. A default-constructed profile returns false.
     */
    fun hasPaymentProfile(): Boolean = id != 0
}

/**
 * The server's payment profile as the app keeps it.
 */
fun UserPaymentProfileDto.toUserPaymentProfile() = UserPaymentProfile(
    id, userId, email, firstName, lastName, address, city, postalCode, countryCode, provinceCode,
    paymentHandler, type, provider, last4, projectId, version, createdAt, lastUsedAt, cardHolderName,
    expirationMonth, expirationYear, emailPaypal, paymentMethodNonce, paymentBin
)
