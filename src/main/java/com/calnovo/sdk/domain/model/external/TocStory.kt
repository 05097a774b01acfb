package com.calnovo.sdk.domain.model.external

/**
 * A story as the table of contents lists it; firstPage is the index of its first page.
 */
class TocStory(
    val storyId: Int,
    val title: String,
    val section: String,
    val firstPage: Int?,
    val pageRange: String,
    val thumbnail: String
)
