package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable

/**
 * One page of the text reader: the cover, a story, an ad or the thank-you page.
 */
abstract class BaseStoryViewItem : Parcelable {
    abstract val publicationId: Int
    abstract val issueId: Int
    abstract val storyId: Int
}
