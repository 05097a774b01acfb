package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import java.util.Date

/**
 * The reader's bookmarks kept in the SDK database. Only enabled bookmarks (status 1) are found by
 * page, story or issue.
 */
interface DatabaseRepository {

    /**
     * The newest modification among the bookmarks the server already has, or null when none.
     */
    val latestBookmarkSyncDate: Date?

    fun getPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int): BookmarkPdfTable?

    fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): BookmarkStoryTable?

    fun getBookmarksPdfByIssue(publicationId: Int, issueId: Int): List<BookmarkPdfTable>

    fun getBookmarksStoryByIssue(publicationId: Int, issueId: Int): List<BookmarkStoryTable>

    /**
     * With onlyEnabled false, deleted bookmarks not yet synced are included too.
     */
    fun getPdfBookmarks(onlyEnabled: Boolean): List<BookmarkPdfTable>

    fun getStoryBookmarks(onlyEnabled: Boolean): List<BookmarkStoryTable>

    /**
     * Stores the bookmark, replacing the one with the same fingerprint.
     */
    fun createOrUpdateBookmarkPdf(bookmark: BookmarkPdfTable)

    fun createOrUpdateBookmarkStory(bookmark: BookmarkStoryTable)
}
