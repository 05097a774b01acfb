/*
 * A publication reduced to its name, which may be null.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class PublicationDto(
    @SerializedName("name") val name: String? = null
)
