package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue in a list, with its publication's name.
 */
data class IssueItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("publication_id") val publicationId: String = "",
    @SerializedName("publication") val publication: PublicationDto = PublicationDto()
)
