/*
 * Gson envelope for responses that carry both a payload and metadata, each optional.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithV3ResponseDto<T, R>(
    @SerializedName("metadata") val metadata: R? = null,
    @SerializedName("data") val data: T? = null
)
