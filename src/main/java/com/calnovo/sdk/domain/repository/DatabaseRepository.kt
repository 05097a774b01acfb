package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import java.util.Date

/**
 * The reader's bookmarks kept in the SDK database. Only enabled bookmarks (status 1) are found by
 * page, story or issue. Also the downloaded issues' content: pages, stories and their ads.
 */
interface DatabaseRepository : ContentOwnerMigrationRepository {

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

    /**
     * Stores an issue with its content, replacing what was kept of it. storyPages links each
     * story id to the index of a page it is printed on.
     */
    fun saveIssue(issue: IssueTable, pages: List<PdfTable>, stories: List<StoriesTable>, storyPages: List<Pair<Int, Int>>)

    fun getIssue(issueId: Int): IssueTable?

    fun getIssues(): List<IssueTable>

    fun updateIssueDownload(issueId: Int, status: Int, progress: Int)

    fun updateLastTimeOpened(issueId: Int, time: Long)

    fun updateLastItemRead(issueId: Int, lastItemRead: Int, readerMode: Int)

    /**
     * Removes the issue and its content; its bookmarks stay.
     */
    fun deleteIssue(issueId: Int)

    fun getPdfPages(issueId: Int): List<PdfTable>

    /**
     * The issue's stories in reading order, each with its ads.
     */
    fun getStories(issueId: Int): List<StoriesTable>

    fun getStoryPdfs(issueId: Int): List<StoryPdfTable>
}
