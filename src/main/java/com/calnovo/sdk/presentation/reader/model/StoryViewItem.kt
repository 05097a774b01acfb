package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * A story of the issue; id is its stored row, pdfIndex the page it starts on. completed tells
 * whether its file is downloaded.
 */
@Parcelize
class StoryViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val id: Int,
    val pdfIndex: Int?,
    val pdfId: Int?,
    val currentOrientation: Boolean,
    val index: Int,
    val thumbnail: String?,
    val title: String?,
    var completed: Boolean = false
) : BaseStoryViewItem()
