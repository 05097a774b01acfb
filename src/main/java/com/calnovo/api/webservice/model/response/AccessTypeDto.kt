package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * How the user holds an issue; the server sends the ordinal.
 */
enum class AccessTypeDto {
    @SerializedName("0") NO_ACCESS,
    @SerializedName("1") ENTITLEMENT,
    @SerializedName("2") CHECKOUT
}
