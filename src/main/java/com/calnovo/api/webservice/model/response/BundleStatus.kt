/*
 * Gson reads a bundle status of 0 or 1 through the serialized names.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

enum class BundleStatus {
    @SerializedName("0") INACTIVE,
    @SerializedName("1") ACTIVE
}
