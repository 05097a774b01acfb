/*
 * Gson envelope holding a success flag that defaults to true, an optional payload and an optional
 * error.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithResponseDto<T>(
    @SerializedName("status") val status: Boolean = true,
    @SerializedName("data") val data: T? = null,
    @SerializedName("error") val error: ZenithErrorResponseDto? = null
)
