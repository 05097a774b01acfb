package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A story found by search, with the issue and publication it belongs to.
 */
data class SearchStoryDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("excerpt") val excerpt: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("issue_id") val issueId: Int = 0,
    @SerializedName("issue_name") val issueName: String? = null,
    @SerializedName("publication_id") val publicationId: Int = 0,
    @SerializedName("publication_name") val publicationName: String? = null
)
