/*
 * A registered device's server id and udid, zero and empty by default.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class DeviceDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("udid") val udid: String = ""
)
