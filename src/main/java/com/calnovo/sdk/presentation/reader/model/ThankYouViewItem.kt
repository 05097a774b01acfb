package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * The page after the issue's last story.
 */
@Parcelize
class ThankYouViewItem(override val publicationId: Int, override val issueId: Int) : BaseStoryViewItem() {
    override val storyId: Int get() = 0
}
