/*
 * Holds the Braintree token, which is empty if the response lacks the key.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class BraintreeTokenDto(
    @SerializedName("token") val token: String = ""
)
