package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * An ad placed beside the story storyId; id is its stored row, index its place among the stories.
 */
@Parcelize
class StoryAdViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val adId: Int,
    val id: Int,
    val index: Int,
    val url: String?,
    val folio: String?
) : BaseStoryViewItem()
