/*
 * Copies payment profile data from the web service's UserPaymentProfileDto into PaymentProfileView
 * objects, one field at a time. The list overload builds a new mutable list and hands each element
 * to the single-item overload, so both use one mapping. The only change along the way is that a
 * null country or province code becomes an empty string. Every other field is assigned directly.
 */
package app.braintree.error

import com.calnovo.api.webservice.model.response.UserPaymentProfileDto

/**
 * Keeps the input order and yields one view per DTO. An empty input gives an empty list.
 */
fun convertUserPaymentProfileDtoToView(userPaymentProfileDtoList: List<UserPaymentProfileDto>): List<PaymentProfileView> {
    val paymentProfileViews: MutableList<PaymentProfileView> = mutableListOf<PaymentProfileView>()
    userPaymentProfileDtoList.forEach { userPaymentProfileDto ->
        paymentProfileViews += convertUserPaymentProfileDtoToView(userPaymentProfileDto)
    }
    return paymentProfileViews
}

/**
 * Creates a fresh view with its no-argument constructor, then overwrites each mapped property from
 * the DTO.
 */
fun convertUserPaymentProfileDtoToView(userPaymentProfileDto: UserPaymentProfileDto): PaymentProfileView {
    val paymentProfileView = PaymentProfileView()
    paymentProfileView.id = userPaymentProfileDto.id
    paymentProfileView.userId = userPaymentProfileDto.userId
    paymentProfileView.email = userPaymentProfileDto.email
    paymentProfileView.firstName = userPaymentProfileDto.firstName
    paymentProfileView.lastName = userPaymentProfileDto.lastName
    paymentProfileView.address = userPaymentProfileDto.address
    paymentProfileView.city = userPaymentProfileDto.city
    paymentProfileView.postalCode = userPaymentProfileDto.postalCode
    // Null country and province codes are replaced with "", so these two view fields are never set
    // to null here.
    paymentProfileView.countryCode = userPaymentProfileDto.countryCode ?: ""
    paymentProfileView.provinceCode = userPaymentProfileDto.provinceCode ?: ""
    paymentProfileView.paymentHandler = userPaymentProfileDto.paymentHandler
    paymentProfileView.type = userPaymentProfileDto.type
    paymentProfileView.provider = userPaymentProfileDto.provider
    paymentProfileView.last4 = userPaymentProfileDto.last4
    paymentProfileView.projectId = userPaymentProfileDto.projectId
    paymentProfileView.version = userPaymentProfileDto.version
    paymentProfileView.createdAt = userPaymentProfileDto.createdAt
    paymentProfileView.lastUsedAt = userPaymentProfileDto.lastUsedAt
    paymentProfileView.cardHolderName = userPaymentProfileDto.cardHolderName
    paymentProfileView.expirationMonth = userPaymentProfileDto.expirationMonth
    paymentProfileView.expirationYear = userPaymentProfileDto.expirationYear
    paymentProfileView.emailPaypal = userPaymentProfileDto.emailPaypal
    paymentProfileView.paymentMethodNonce = userPaymentProfileDto.paymentMethodNonce
    paymentProfileView.paymentBin = userPaymentProfileDto.paymentBin
    return paymentProfileView
}
