/*
 * Gson model of an error body: a readable message plus an internal code.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithErrorResponseDto(@SerializedName("message") val message: String, @SerializedName("internal_code") val internalCode: String)
