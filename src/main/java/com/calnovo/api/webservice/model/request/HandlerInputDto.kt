package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * One key/value pair handed to a sign-in handler, e.g. the access token of a social login.
 */
class HandlerInputDto {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
