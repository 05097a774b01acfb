package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * The issue's cover, from its downloaded file or else its address.
 */
@Parcelize
class CoverImageViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    val coverImagePath: String,
    val coverImageUrl: String?
) : BaseStoryViewItem() {
    override val storyId: Int get() = 0
}
