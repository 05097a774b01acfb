/*
 * List metadata that carries the total count, zero when it is absent.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GenericMetadataDto(
    @SerializedName("total") val total: Int = 0
)
