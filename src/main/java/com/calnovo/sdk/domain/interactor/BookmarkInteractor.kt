/*
 * Declares the bookmark operations the readers rely on. Saving, deleting and syncing are suspend
 * functions, so they run in a coroutine, while the lookups by page, story or issue and the full
 * lists return directly.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

/**
 * The reader's bookmarks on pages and stories, kept on the device and synchronized with the server.
 */
interface BookmarkInteractor {

    suspend fun createOrUpdatePdfBookmarks(bookmarks: List<PdfBookmark>)

    suspend fun createOrUpdateStoryBookmarks(bookmarks: List<StoryBookmark>)

    suspend fun deletePdfBookmarks(pdfBookmarksToDelete: List<PdfBookmark>)

    suspend fun deleteStoryBookmarks(textBookmarksToDelete: List<StoryBookmark>)

    /**
     * Either the list or any of its entries may be null, so callers check both.
     */
    fun getAllPdfBookmarks(): List<PdfBookmark?>?

    fun getAllStoryBookmarks(): List<StoryBookmark?>?

    fun getPdfBookmark(publicationId: Int, issueId: Int, pageNumber: Int): PdfBookmark?

    fun getStoryBookmark(publicationId: Int, issueId: Int, pageNumber: Int): StoryBookmark?

    fun hasBookmarks(publicationId: Int, issueId: Int): Boolean

    suspend fun syncBookmarks()
}
