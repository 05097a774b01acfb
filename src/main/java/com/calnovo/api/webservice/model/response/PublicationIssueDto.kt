package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue of a publication; classification 0 is a regular issue, 1 a special one.
 */
data class PublicationIssueDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("classification") val classification: Int = 0
)
