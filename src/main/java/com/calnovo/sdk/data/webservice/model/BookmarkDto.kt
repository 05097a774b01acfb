package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A bookmark as the server keeps it; type is "PDF" for a page, "TEXT" for a story, uuid its
 * fingerprint.
 */
class BookmarkDto(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("type") val type: String,
    @SerializedName("publication_id") val publicationId: Int,
    @SerializedName("issue_id") val issueId: Int,
    @SerializedName("page_index") val pageIndex: Int?,
    @SerializedName("story_id") val storyId: Int?,
    @SerializedName("publication_name") val publicationName: String?,
    @SerializedName("issue_name") val issueName: String?,
    @SerializedName("issue_cover") val issueCover: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("story_title") val storyTitle: String?,
    @SerializedName("folio") val folio: String?,
    @SerializedName("publish_date") val publishDate: String?,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("updated_at") val updatedAt: Date
)

/**
 * Bookmarks to store on the server, or fingerprints of the ones to delete.
 */
class BookmarksRequestDto(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("bookmarks") val bookmarks: List<BookmarkDto>? = null,
    @SerializedName("uuids") val uuids: List<String?>? = null
)
