/*
 * Converts table-of-contents records into the parcelable TocStoryView used by the reader's
 * contents view. Both overloads copy the same six story fields. The search-result overload also
 * carries the query and the result's content text, while the plain overload leaves those two null
 * through the view model's defaults.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.mapper

import com.calnovo.sdk.domain.model.external.TocResult
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

import javax.inject.Inject

/**
 * The class is open so it can be subclassed, and its injectable no-argument constructor lets the
 * injector create it without a provider method.
 */
open class TocMapper @Inject constructor() {

    /**
     * Maps a [TocStory] to [TocStoryView].
     */
    fun mapToView(tocStory: TocStory) = TocStoryView(
        storyId = tocStory.storyId,
        title = tocStory.title,
        section = tocStory.section,
        firstPage = tocStory.firstPage,
        pageRange = tocStory.pageRange,
        thumbnail = tocStory.thumbnail
    )

    /**
     * Maps a [TocResult] to [TocStoryView].
     */
    fun mapToView(tocResult: TocResult, query: String) = TocStoryView(
        storyId = tocResult.tocStory.storyId,
        title = tocResult.tocStory.title,
        section = tocResult.tocStory.section,
        firstPage = tocResult.tocStory.firstPage,
        pageRange = tocResult.tocStory.pageRange,
        thumbnail = tocResult.tocStory.thumbnail,
        query = query,
        plainText = tocResult.content
    )
}
