package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * A single story; body is its whole HTML when hasAccess, else its opening.
 */
class StoryContentDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("publication_id") val publicationId: Int,
    @SerializedName("publication_name") val publicationName: String,
    @SerializedName("issue_id") val issueId: Int,
    @SerializedName("issue_name") val issueName: String,
    @SerializedName("issue_cover") val issueCover: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("body") val body: String,
    @SerializedName("featured") val featured: Boolean,
    @SerializedName("has_access") val hasAccess: Boolean
)
