/*
 * Builds a payment-profile request body that Gson serialises, from a PaymentInfoForm plus a
 * payment method nonce and device data. The only constructor copies the name, address, country,
 * postal code, card expiry, city and state from the form. Every other public field keeps its
 * default until the caller sets it. Private fields have no accessors, so the constructor is their
 * only writer here, yet Gson still reads them by reflection when it serialises the object.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName
import com.calnovo.api.webservice.model.PaymentInfoForm

class UserPaymentProfileBodyDto {
    @SerializedName("card_holder_name")
    var cardHolderName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("payment_handler")
    var paymentHandler: String? = null

    @SerializedName("project_id")
    var projectId: Int = 0

    @SerializedName("remote_identifier")
    var remoteIdentifier: String? = null

    @SerializedName("remote_token")
    private var remoteToken: String? = null

    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("payment_method_nonce")
    private var paymentMethodNonce: String? = null

    @SerializedName("device_data")
    var deviceData: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("address")
    private var address: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("postal_code")
    private var postalCode: String? = null

    @SerializedName("expiration_month")
    var expirationMonth: Int = 0

    @SerializedName("expiration_year")
    var expirationYear: Int = 0

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("province_code")
    private var provinceCode: String? = null

    /**
     * Both nullable arguments are stored as given, with no check.
     */
    constructor(paymentInfoForm: PaymentInfoForm, paymentMethodNonce: String?, deviceData: String?) {
        this.paymentMethodNonce = paymentMethodNonce
        this.deviceData = deviceData

        firstName = paymentInfoForm.firstName
        lastName = paymentInfoForm.lastName
        address = paymentInfoForm.address
        countryCode = paymentInfoForm.countryCode
        // The form's zipCode is sent under the postal_code key.
        postalCode = paymentInfoForm.zipCode

        expirationMonth = paymentInfoForm.expirationMonth
        expirationYear = paymentInfoForm.expirationYear

        city = paymentInfoForm.city
        // The form's state is sent as province_code.
        provinceCode = paymentInfoForm.state
    }
}
