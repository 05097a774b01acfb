/*
 * Receives a stored payment profile from the service through Gson, with one mutable property per
 * JSON key. Every property has a default, so a key missing from the payload leaves strings null
 * and numbers 0.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

class UserPaymentProfileDto {

    @SerializedName("address")
    var address: String? = null

    @SerializedName("card_holder_name")
    var cardHolderName: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    /**
     * Timestamps such as this one and lastUsedAt stay raw strings, and nothing here parses them.
     */
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("email_paypal")
    var emailPaypal: String? = null

    @SerializedName("expiration_month")
    var expirationMonth: Int = 0

    @SerializedName("expiration_year")
    var expirationYear: Int = 0

    /**
     * The key is firstname with no underscore, unlike first_name in UserPaymentProfileBodyDto, so
     * the two DTOs are not interchangeable.
     */
    @SerializedName("firstname")
    var firstName: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("last4")
    var last4: String? = null

    /**
     * Also spelled without an underscore: lastname.
     */
    @SerializedName("lastname")
    var lastName: String? = null

    @SerializedName("last_used_at")
    var lastUsedAt: String? = null

    /**
     * The JSON key bin is exposed under the name paymentBin.
     */
    @SerializedName("bin")
    var paymentBin: String? = null

    @SerializedName("payment_handler")
    var paymentHandler: String? = null

    @SerializedName("payment_method_nonce")
    var paymentMethodNonce: String? = null

    @SerializedName("postal_code")
    var postalCode: String? = null

    @SerializedName("project_id")
    var projectId: Int = 0

    @SerializedName("provider")
    var provider: String? = null

    @SerializedName("province_code")
    var provinceCode: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("version")
    var version: Int = 0
}
