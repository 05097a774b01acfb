/*
 * Gson shapes of the issue content reply: one issue with its pages and stories, each story
 * carrying an optional list of page numbers and optional ads. Fields marked nullable may be absent
 * from the reply, and Gson then leaves them null.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * An issue's content as the server lists it; file addresses may be relative to the server.
 */
class IssueContentDto(
    @SerializedName("issue_id") val issueId: Int,
    @SerializedName("publication_id") val publicationId: Int,
    @SerializedName("legacy_issue_id") val legacyIssueId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("publication_name") val publicationName: String,
    @SerializedName("cover_image") val coverImage: String,
    @SerializedName("publish_date") val publishDate: String?,
    @SerializedName("has_pdf") val hasPdf: Boolean,
    @SerializedName("has_xml") val hasXml: Boolean,
    @SerializedName("pages") val pages: List<PageDto>,
    @SerializedName("stories") val stories: List<StoryDto>
)

class PageDto(
    @SerializedName("index") val index: Int,
    @SerializedName("url") val url: String,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("folio") val folio: String?
)

/**
 * pages and ads are nullable, so a story without them may arrive with null rather than an empty
 * list.
 */
class StoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("section") val section: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("url") val url: String,
    @SerializedName("page_range") val pageRange: String?,
    @SerializedName("pages") val pages: List<Int>?,
    @SerializedName("ads") val ads: List<AdDto>?
)

/**
 * One ad inside a story; it carries no story id, so its story is known only from the StoryDto that
 * holds it.
 */
class AdDto(
    @SerializedName("id") val id: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("url") val url: String,
    @SerializedName("folio") val folio: String?
)
