/*
 * Reads story and PDF bookmarks from the SDK interactor, pairs each one with its library issue row
 * looked up by publication and issue id, and maps them into one BookmarkItem list with stories
 * ahead of PDFs. Deletion runs the other way: display items are rebuilt into SDK bookmarks flagged
 * as deleted, handed to the SDK by kind, and one analytics action is sent per deleted bookmark,
 * tagged with the configured source screen. Sync only runs while connected, and bookmark filters
 * are read and saved through the configuration repository.
 */
package app.domain.interactor

import android.util.SparseArray
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.repository.library.LibraryConfigurationRepository
import app.core.base.common.presentation.library.model.BookmarkItem
import app.model.library.LibraryBookmarkFilters
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.mapper.mapPdfBookmark
import com.calnovo.baseapplication.common.domain.mapper.mapStoryBookmark
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import androidx.core.util.Pair

/**
 * analyticsSourceScreen is attached unchanged to every delete-tracking event this class sends.
 */
class LibraryBookmarksInteractorImpl(
    private val libraryConfigurationRepository: LibraryConfigurationRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val connectionRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val analyticsSourceScreen: String,
) : BookmarkInteractor2 {

    /**
     * Each bookmark costs one database lookup. PDFs are resolved before stories are fetched, but
     * the returned list still puts stories first.
     */
    override suspend fun getBookmarksLocally(): List<BookmarkItem> {
        val pdfBookmarks = mapToPdfLibraryIssueTable(calnovoSdkInteractor.getPdfBookmarks())
        val storyBookmarks = calnovoSdkInteractor.getStoryBookmarks()
        return mergeBookmarks(mapToStoryLibraryIssueTable(storyBookmarks), pdfBookmarks)
    }

    override suspend fun deleteAllBookmarks(bookmarks: List<BookmarkItem>) {
        splitBookmarks(bookmarks).apply {
            // splitBookmarks always returns two non-null lists, so these assertions hold. Stories
            // are deleted before PDFs, so if the story call throws, no PDF is deleted.
            deleteStoryBookmarks(first!!)
            deletePdfBookmarks(second!!)
        }
    }

    fun getLibraryBookmarkFilter(): LibraryBookmarkFilters = libraryConfigurationRepository.getMyLibraryBookmarkFilters()

    fun saveMyLibraryBookmarkFilter(libraryFilters: LibraryBookmarkFilters) {
        libraryConfigurationRepository.saveMyLibraryBookmarkFilters(libraryFilters)
    }

    /**
     * When offline this returns silently and reports nothing to the caller.
     */
    override suspend fun syncBookmarks() {
        if (connectionRepository.isConnected()) {
            calnovoSdkInteractor.syncBookmarks()
        }
    }

    /**
     * Tracking runs only after the SDK call returns, so a failed delete sends no events. An empty
     * list sends none either.
     */
    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        calnovoSdkInteractor.deleteStoryBookmarks(bookmarks)
        trackDeletedBookmarks(bookmarks)
    }

    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        calnovoSdkInteractor.deletePdfBookmarks(bookmarks)
        trackDeletedPdfBookmarks(bookmarks)
    }

    /**
     * Sends one action per bookmark, so deleting three PDFs sends three events, each carrying that
     * bookmark's own parameters.
     */
    private fun trackDeletedPdfBookmarks(bookmarks: List<PdfBookmark>) {
        bookmarks.forEach { pdfBookmark ->
            calnovoAnalyticsRepository.trackAction(
                R.string.zsdk_an_action_delete_pdf_bookmark,
                createTrackingParamsFrom(pdfBookmark)
            )
        }
    }

    private fun trackDeletedBookmarks(bookmarks: List<StoryBookmark>) {
        bookmarks.forEach { storyBookmark ->
            calnovoAnalyticsRepository.trackAction(
                R.string.zsdk_an_action_delete_article_bookmark,
                createTrackingParamsFrom(storyBookmark)
            )
        }
    }

    /**
     * A missing issue row is kept as a null table rather than dropping the bookmark, and the input
     * order is preserved.
     */
    private fun mapToPdfLibraryIssueTable(pdfBookmarks: List<PdfBookmark>): List<BookmarkIssuePair<PdfBookmark>> {
        val bookmarkPair: MutableList<BookmarkIssuePair<PdfBookmark>> = mutableListOf()

        pdfBookmarks.forEach {
            val libraryIssueTable =
                taldevexDatabaseRepository.findLibraryIssueTable(it.publicationId, it.issueId)
            bookmarkPair.add(BookmarkIssuePair(it, libraryIssueTable))
        }

        return bookmarkPair
    }

    private fun mapToStoryLibraryIssueTable(storyBookmarks: List<StoryBookmark>): List<BookmarkIssuePair<StoryBookmark>> {
        val bookmarkPair: MutableList<BookmarkIssuePair<StoryBookmark>> = mutableListOf()

        storyBookmarks.forEach {
            val libraryIssueTable =
                taldevexDatabaseRepository.findLibraryIssueTable(it.publicationId, it.issueId)
            bookmarkPair.add(BookmarkIssuePair(it, libraryIssueTable))
        }

        return bookmarkPair
    }

    /**
     * The output size is the sum of both inputs. For example, two stories and one PDF give three
     * items, with the stories at indices 0 and 1.
     */
    private fun mergeBookmarks(
        storyPairs: List<BookmarkIssuePair<StoryBookmark>>,
        pdfPairs: List<BookmarkIssuePair<PdfBookmark>>
    ): List<BookmarkItem> {
        val bookmarks: MutableList<BookmarkItem> = mutableListOf()

        storyPairs.forEach {
            bookmarks.add(mapStoryBookmark(it.storyBookmark, it.libraryIssueTable))
        }
        pdfPairs.forEach {
            // The pair's field is generic, so despite its name it holds the PdfBookmark here.
            bookmarks.add(mapPdfBookmark(it.storyBookmark, it.libraryIssueTable))
        }

        return bookmarks
    }

    // Turns library items back into SDK bookmarks marked as deleted, stories first and PDFs second
    private fun splitBookmarks(bookmarks: List<BookmarkItem>): Pair<List<StoryBookmark>, List<PdfBookmark>> {
        val articleBookmarks: MutableList<StoryBookmark> = mutableListOf()
        val pdfBookmarks: MutableList<PdfBookmark> = mutableListOf()

        bookmarks.forEach { bookmarkItem ->
            if (bookmarkItem.isPdf) {
                PdfBookmark().apply {
                    pdfBookmarkId = bookmarkItem.bookmarkId
                    publicationId = bookmarkItem.publicationId
                    issueId = bookmarkItem.issueId
                    pdfIndex = bookmarkItem.pdfIndex!!
                    publicationName = bookmarkItem.publicationName
                    issueName = bookmarkItem.name
                    issueCover = bookmarkItem.issueCover
                    pdfThumbnail = bookmarkItem.pdfThumbnail
                    folioNumber = bookmarkItem.folioName
                    // The rebuilt bookmark's updatedAt is filled from the item's createdAt.
                    updatedAt = bookmarkItem.createdAt
                    publishDate = bookmarkItem.publishDate
                    // The deleted flag is set on every rebuilt bookmark before it is passed to the
                    // SDK delete calls.
                    isDeleted = true
                    ownerId = bookmarkItem.ownerId
                    fingerprint = bookmarkItem.ownerFingerPrint
                }.also {
                    pdfBookmarks.add(it)
                }
            } else {
                StoryBookmark().apply {
                    bookmarkId = bookmarkItem.bookmarkId
                    publicationId = bookmarkItem.publicationId
                    issueId = bookmarkItem.issueId
                    storyId = bookmarkItem.storyId!!
                    storyTitle = bookmarkItem.storyTitle
                    storyThumbnail = bookmarkItem.storyThumbnail
                    issueName = bookmarkItem.name
                    issueCover = bookmarkItem.issueCover
                    updatedAt = bookmarkItem.createdAt
                    publishDate = bookmarkItem.publishDate
                    isDeleted = true
                    ownerId = bookmarkItem.ownerId
                    fingerprint = bookmarkItem.ownerFingerPrint
                }.also {
                    articleBookmarks.add(it)
                }
            }
        }

        return Pair(articleBookmarks, pdfBookmarks)
    }

    /**
     * Parameters are keyed by string resource ids. Story events carry the article id, while the
     * PDF variant below carries the page number from pdfIndex in its place.
     */
    private fun createTrackingParamsFrom(storyBookmark: StoryBookmark): SparseArray<String> = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, storyBookmark.publicationId.toString())
        put(R.string.an_param_issue_id, storyBookmark.issueId.toString())
        put(R.string.an_param_article_id, storyBookmark.storyId.toString())
        put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
    }

    private fun createTrackingParamsFrom(pdfBookmark: PdfBookmark): SparseArray<String> = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, pdfBookmark.publicationId.toString())
        put(R.string.an_param_issue_id, pdfBookmark.issueId.toString())
        put(R.string.zsdk_an_param_page_number, pdfBookmark.pdfIndex.toString())
        put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
    }

    /**
     * Holds one bookmark of either kind with its issue row, which is null when the database has no
     * match.
     */
    private class BookmarkIssuePair<T>(val storyBookmark: T, val libraryIssueTable: LibraryIssueTable?)
}
