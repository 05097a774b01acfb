/*
 * Keeps PDF and story bookmarks in a local database and reconciles them with a remote bookmark
 * service. Public create, update and delete calls first write rows marked unsynchronized (deletes
 * set isDeleted and go through the create path, stored with status 0) and then run syncBookmarks.
 * A sync pulls remote changes since the latest sync date, inserts remote bookmarks unknown
 * locally, and overwrites local rows whose remote copy is newer. It then uploads every
 * unsynchronized local row: live ones in batches of 100 with a pause between batches, deleted ones
 * through a delete by fingerprint. The isSynchronized flag on each row is the shared state that
 * decides what a later sync uploads, so local writes survive a failed network call and are
 * retried.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.domain.exception.BookmarkException
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.mapper.BookmarkConverter
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import app.analytics.AnalyticsTracker
import java.sql.SQLException
import kotlinx.coroutines.delay

/**
 * Tag for both Logcat and the analytics exception reports below.
 */
private val TAG = BookmarkInteractorImpl::class.java.simpleName
/**
 * Upper bound on bookmarks sent per putBookmarks call; the batch index in putPdfBookmarks and
 * putStoryBookmarks is multiplied by it to get the list offset.
 */
private const val MAX_BOOKMARK_BATCH = 100

/**
 * Implementation of {@link BookmarkInteractor}.
 */
class BookmarkInteractorImpl(
        private val userRepository: UserRepository,
        private val databaseRepository: DatabaseRepository,
        private val bookmarkNetworkRepository: BookmarkNetworkRepository,
        private val fileSystemRepository: FileSystemRepository,
        private val calnovoPreferencesManager: CalnovoProPreferences,
        private val projectId : Int
) : BookmarkInteractor {

    /**
     * Saves locally as unsynchronized before syncing, so the bookmark persists even if the sync
     * fails. An empty list returns without saving or syncing.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun createOrUpdatePdfBookmarks(bookmarks: List<PdfBookmark>) {
        if (bookmarks.isEmpty()) return

        savePdfBookmarks(bookmarks, false)
        try {
            syncBookmarks()
        } catch (ex: CalnovoException) {
            // A NetworkError leaves the rows unsynchronized for a later sync and is only logged;
            // any other CalnovoException reaches the caller after the local save has already
            // happened.
            if (ex is CalnovoErrorType.NetworkError) {
                Log.e(TAG, "Error when trying to sync bookmarks")
            } else {
                throw ex
            }
        }
    }

    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun createOrUpdateStoryBookmarks(bookmarks: List<StoryBookmark>) {
        if (bookmarks.isEmpty()) return

        saveStoryBookmarks(bookmarks, false)
        try {
            syncBookmarks()
        } catch (ex: CalnovoException) {
            if (ex is CalnovoErrorType.NetworkError) {
                Log.e(TAG, "Error when trying to sync bookmarks")
            } else {
                throw ex
            }
        }
    }

    /**
     * Marks each passed object as deleted, changing the caller's instances, then reuses the create
     * path so the rows are stored with status 0 and unsynchronized. The next sync sends them to
     * deletePdfBookmarksRemotely. An empty list does nothing, not even a sync.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun deletePdfBookmarks(pdfBookmarksToDelete: List<PdfBookmark>) {
        for (pdfBookmark in pdfBookmarksToDelete) {
            pdfBookmark.isDeleted = true
        }
        createOrUpdatePdfBookmarks(pdfBookmarksToDelete)
    }

    /**
     * Sends every fingerprint in one remote delete call, then rewrites the rows as synchronized
     * while keeping status 0. If the network call throws, the save is skipped and the rows stay
     * unsynchronized, so the next sync tries the delete again.
     */
    @Throws(CalnovoException::class)
    private suspend fun deletePdfBookmarksRemotely(pdfBookmarksToDelete: List<PdfBookmark>) {
        if (pdfBookmarksToDelete.isNotEmpty()) {
            val fingerprints: MutableList<String?> = mutableListOf()
            for (bookmark in pdfBookmarksToDelete) {
                fingerprints.add(bookmark.getFingerprint())
            }
            bookmarkNetworkRepository.deleteBookmarks(fingerprints)
            savePdfBookmarks(pdfBookmarksToDelete, true)
        }
    }

    /**
     * Story counterpart of deletePdfBookmarks: the same flagging and reuse of the create path,
     * with the same empty-list behaviour.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun deleteStoryBookmarks(textBookmarksToDelete : List<StoryBookmark>) {
        for (storyBookmark in textBookmarksToDelete) {
            storyBookmark.isDeleted = true
        }
        createOrUpdateStoryBookmarks(textBookmarksToDelete)
    }

    /**
     * Story counterpart of deletePdfBookmarksRemotely; rows are marked synchronized only after the
     * remote delete returns.
     */
    @Throws(CalnovoException::class)
    private suspend fun deleteStoryBookmarksRemotely(textBookmarksToDelete : List<StoryBookmark>) {
        if (textBookmarksToDelete.isNotEmpty()) {
            val fingerprints: MutableList<String?> = mutableListOf()
            for (bookmark in textBookmarksToDelete) {
                fingerprints.add(bookmark.getFingerprint())
            }
            bookmarkNetworkRepository.deleteBookmarks(fingerprints)
            saveStoryBookmarks(textBookmarksToDelete, true)
        }
    }

    /**
     * Reads with the flag true, whereas the sync path reads with false, and passes
     * fileSystemRepository to the converter along with the rows.
     */
    override fun getAllPdfBookmarks(): List<PdfBookmark?>? {
        return BookmarkConverter
                .convertPdfBookmarks(
                        databaseRepository
                                .getPdfBookmarks(true), fileSystemRepository)
    }

    override fun getAllStoryBookmarks(): List<StoryBookmark?>? {
        return BookmarkConverter
                .convertStoryBookmarks(
                        databaseRepository
                                .getStoryBookmarks(true), fileSystemRepository)
    }

    /**
     * Returns null when no row matches publication, issue and page; otherwise maps the row to the
     * external model.
     */
    override fun getPdfBookmark(publicationId: Int, issueId: Int, pageNumber: Int): PdfBookmark? {
        val bookmark = databaseRepository.getPdfBookmark(publicationId, issueId, pageNumber)
        if (bookmark != null) {
            return BookmarkConverter.mapToPdfBookmark(bookmark)
        }
        return null
    }

    @Throws(SQLException::class)
    override fun getStoryBookmark(publicationId: Int, issueId: Int, pageNumber: Int): StoryBookmark? {
        val bookmark = databaseRepository.getStoryBookmark(publicationId, issueId, pageNumber)
        if (bookmark != null) {
            return BookmarkConverter.mapToStoryBookmark(bookmark)
        }
        return null
    }

    /**
     * The story query runs only when the PDF list is empty, because the || short-circuits.
     */
    @Throws(SQLException::class)
    override fun hasBookmarks(publicationId: Int, issueId: Int): Boolean {
        return !databaseRepository.getBookmarksPdfByIssue(publicationId, issueId).isEmpty() ||
                !databaseRepository.getBookmarksStoryByIssue(publicationId, issueId).isEmpty()
    }

    /**
     * Uploads one batch per call and recurses with the next batch index. Example with 250
     * bookmarks: index 0 sends items 0..99, index 1 sends 100..199, index 2 sends 200..249 and
     * stops because 50 is less than 100. With exactly 200, index 2 computes a size of 0 and
     * returns at the check below.
     */
    @Throws(CalnovoException::class)
    private suspend fun putPdfBookmarks(bookmarksToAdd: List<PdfBookmark>, bookmarksSuccessfullyPut: Int) {
        if (bookmarksToAdd.isEmpty()) return

        val skippedItems = bookmarksSuccessfullyPut * MAX_BOOKMARK_BATCH
        var bookmarkSize = bookmarksToAdd.size - skippedItems
        if (bookmarkSize <= 0) {
            return
        }
        bookmarkSize = if (bookmarkSize >= MAX_BOOKMARK_BATCH) MAX_BOOKMARK_BATCH else bookmarkSize
        //Send to remote only the amount defined by MAX_BOOKMARK_BATCH
        val bookmarksToPut: List<PdfBookmark> =
                bookmarksToAdd.subList(skippedItems, skippedItems + bookmarkSize)
        // The empty first list carries no stories, so only PDFs are sent. Each batch is saved as
        // synchronized only after its call returns; if a later batch throws, earlier batches stay
        // synchronized and the rest remain for the next sync.
        bookmarkNetworkRepository
                .putBookmarks(ArrayList(), bookmarksToPut)
        //Save remote bookmarks
        savePdfBookmarks(bookmarksToPut, true)
        //If this is true that means there is still more bookmarks to upload
        if (bookmarkSize == MAX_BOOKMARK_BATCH) {
            // Waits five seconds before the next batch; being a coroutine delay, it suspends
            // rather than blocking the thread.
            delay(5000)
            putPdfBookmarks(bookmarksToAdd, bookmarksSuccessfullyPut + 1)
        }
    }

    /**
     * Mirror of putPdfBookmarks with the stories in the first argument of putBookmarks and an
     * empty PDF list.
     */
    @Throws(CalnovoException::class)
    private suspend fun putStoryBookmarks(bookmarksToAdd: List<StoryBookmark>, bookmarksSuccessfullyPut: Int) {
        if (bookmarksToAdd.isEmpty()) return

        val skippedItems = bookmarksSuccessfullyPut * MAX_BOOKMARK_BATCH
        var bookmarkSize = bookmarksToAdd.size - skippedItems
        if (bookmarkSize <= 0) {
            return
        }
        bookmarkSize = if (bookmarkSize >= MAX_BOOKMARK_BATCH) MAX_BOOKMARK_BATCH else bookmarkSize
        //Send to remote only the amount defined by MAX_BOOKMARK_BATCH
        val bookmarksToPut: List<StoryBookmark> =
                bookmarksToAdd.subList(skippedItems, skippedItems + bookmarkSize)
        bookmarkNetworkRepository
                .putBookmarks(bookmarksToPut, ArrayList())
        //Save remote bookmarks
        saveStoryBookmarks(bookmarksToPut, true)
        //If this is true that means there is still more bookmarks to upload
        if (bookmarkSize == MAX_BOOKMARK_BATCH) {
            delay(5000)
            putStoryBookmarks(bookmarksToAdd, bookmarksSuccessfullyPut + 1)
        }
    }

    /**
     * Returns at once when bookmarks are disabled in preferences or there is no positive user id;
     * in that case nothing is downloaded or uploaded.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun syncBookmarks() {
        if (!calnovoPreferencesManager.isBookmarkEnabled() || userRepository.userId <= 0) return

        val lastBookmarkSyncDate = databaseRepository.latestBookmarkSyncDate
        // Only remote changes since the stored latest sync date are fetched, so an empty result
        // skips the reconciliation block but still lets the upload run.
        val bookmarkDtos = bookmarkNetworkRepository.getBookmarks(lastBookmarkSyncDate)
        // The remote uuid serves as the local fingerprint; DTOs whose type is neither "PDF" nor
        // "TEXT" are ignored.
        val bookmarksPdfDtoFingerprints = bookmarkDtos.filter { it.type == "PDF" }.map { it.uuid }
        val bookmarksStoryDtoFingerprints = bookmarkDtos.filter { it.type == "TEXT" }.map { it.uuid }

        val bookmarksAdded: MutableList<Any> = mutableListOf()


        if (!bookmarkDtos.isNullOrEmpty()) {
            val localPdfTable = getLocalPdfBookmarks()
            val localStoryTable = getLocalStoryBookmarks()
            val localPdfFingerprints: List<String?> = localPdfTable.map { it.fingerprint }
            // Remote fingerprints missing locally count as new. Example: remote [a, b, c] and
            // local [b] give [a, c].
            val uniquePdfFingerprints = bookmarksPdfDtoFingerprints.minus(localPdfFingerprints)
            val localStoryFingerprints: List<String?> = localStoryTable.map { it.fingerprint }
            val uniqueStoryFingerprints = bookmarksStoryDtoFingerprints.minus(localStoryFingerprints)

            val storyBookmarksToSave: MutableList<StoryBookmark> = mutableListOf()
            //Get unique story bookmarks
            for (fingerprint in uniqueStoryFingerprints) {
                var bookmarkToSave: StoryBookmark? = null
                // Uses the first DTO with the matching uuid. A mapping failure is reported to
                // analytics and that bookmark is skipped instead of aborting the sync.
                for (bookmarkDto in bookmarkDtos) {
                    if (bookmarkDto.uuid == fingerprint) {
                        try {
                            bookmarkToSave = BookmarkConverter.mapToStoryBookmark(bookmarkDto)
                        } catch (ex: Exception) {
                            AnalyticsTracker.logException(TAG, "Story bookmark can't be processed", BookmarkException(bookmarkDto))
                        }
                        break
                    }
                }
                if  (bookmarkToSave!= null) {
                    //Only saving when bookmarks are valid
                    storyBookmarksToSave.add(bookmarkToSave)
                }
            }
            // Saved as synchronized because they came from the server and need no upload.
            saveStoryBookmarks(storyBookmarksToSave, true)
            bookmarksAdded.addAll(storyBookmarksToSave)

            val pdfBookmarksToSave: MutableList<PdfBookmark> = mutableListOf()
            //Get unique PDF bookmarks
            for (fingerprint in uniquePdfFingerprints) {
                var bookmarkToSave: PdfBookmark? = null
                for (bookmarkDto in bookmarkDtos) {
                    if (bookmarkDto.uuid == fingerprint) {
                        try {
                            bookmarkToSave = BookmarkConverter
                                    .mapToPdfBookmark(bookmarkDto)
                        } catch (ex: Exception) {
                            AnalyticsTracker.logException(TAG, "Pdf bookmark can't be processed", BookmarkException(bookmarkDto))
                        }
                        break
                    }
                }
                if  (bookmarkToSave!= null) {
                    //Only saving when bookmarks are valid
                    pdfBookmarksToSave.add(bookmarkToSave)
                }
            }
            savePdfBookmarks(pdfBookmarksToSave, true)
            bookmarksAdded.addAll(pdfBookmarksToSave)

            Log.i(TAG, bookmarksAdded.size.toString() + " new remote bookmarks have been added")

            // Check for last modified date
            var bookmarksUpdated = 0

            // Fingerprints present both locally and remotely; each pair is compared by timestamp,
            // so both first() lookups below always find a match.
            val localStoryFingerprintsToDelete = localStoryFingerprints.intersect(bookmarksStoryDtoFingerprints)
            for (localStoryFingerprintDtoToDelete in localStoryFingerprintsToDelete) {
                val remoteBookmarkToSync = bookmarkDtos.first { it.uuid == localStoryFingerprintDtoToDelete }
                val localStoryBookmarkTable = localStoryTable.first { it.fingerprint == localStoryFingerprintDtoToDelete }
                val differenceInMilliseconds = (remoteBookmarkToSync.updatedAt.time
                        - localStoryBookmarkTable.modificationDate.time)
                // The remote copy wins only if it is more than 1 ms newer. Example: remote 1002
                // and local 1000 give 2, so the row is overwritten; a difference of 1 or less
                // keeps the local row, and newer local edits are uploaded later.
                if (differenceInMilliseconds > 1) {
                    try {
                        val bookmarkToSave = BookmarkConverter.mapToStoryBookmark(remoteBookmarkToSync)
                        // Counted before the save, which swallows SQLExceptions, so the log may
                        // count updates that were not written.
                        bookmarksUpdated++
                        saveStoryBookmarks(listOf(bookmarkToSave), true)
                    } catch (ex: Exception) {
                        AnalyticsTracker.logException(TAG, "Story bookmark can't be processed", BookmarkException(remoteBookmarkToSync))
                    }

                }
            }
            val localPdfFingerprintsToDelete = localPdfFingerprints.intersect(bookmarksPdfDtoFingerprints)
            for (localPdfFingerprintDtoToDelete in localPdfFingerprintsToDelete) {
                val remoteBookmarkToSync = bookmarkDtos.first { it.uuid == localPdfFingerprintDtoToDelete }
                val localPdfBookmarkTable = localPdfTable.first { it.fingerprint == localPdfFingerprintDtoToDelete }
                val differenceInMilliseconds = (remoteBookmarkToSync.updatedAt.time
                        - localPdfBookmarkTable.modificationDate.time)
                if (differenceInMilliseconds > 1) {
                    try {
                        val bookmarkToSave = BookmarkConverter.mapToPdfBookmark(remoteBookmarkToSync)
                        bookmarksUpdated++
                        savePdfBookmarks(listOf(bookmarkToSave), true)
                    } catch (ex: Exception) {
                        AnalyticsTracker.logException(TAG, "Pdf bookmark can't be processed", BookmarkException(remoteBookmarkToSync))
                    }
                }
            }
            Log.i(TAG, "$bookmarksUpdated out of date bookmarks have been updated")
        }
        //Get latest local bookmarks for updating purposes
        val latestLocalPdfTable = getLocalPdfBookmarks()
        val latestLocalStoryTable = getLocalStoryBookmarks()

        var bookmarksUploaded = 0

        //Get local story bookmarks not synced
        val bookmarksTextToSync = latestLocalStoryTable.filter { !it.isSynchronized }
            .map { table -> BookmarkConverter
                .mapToStoryBookmark(table) }

        // The count includes deleted bookmarks, which uploadStoryBookmarks sends through the
        // remote delete rather than put.
        if (bookmarksTextToSync.isNotEmpty()) {
            uploadStoryBookmarks(bookmarksTextToSync)
            bookmarksUploaded += bookmarksTextToSync.size
        }
        //Get local pdf not synced bookmarks
        val bookmarksPdfToSync = latestLocalPdfTable.filter { !it.isSynchronized }
            .map { BookmarkConverter
                .mapToPdfBookmark(it)}
        if (bookmarksPdfToSync.isNotEmpty()) {
            uploadPdfBookmarks(bookmarksPdfToSync)
            bookmarksUploaded += bookmarksPdfToSync.size
        }

        Log.i(TAG, "$bookmarksUploaded local bookmarks uploaded")
    }

    /**
     * Puts live bookmarks before deleting flagged ones. If the put throws, the deletes are not
     * attempted in this sync.
     */
    @Throws(CalnovoException::class)
    private suspend fun uploadPdfBookmarks(pdfBookmarksToAdd: List<PdfBookmark>) {
        if (pdfBookmarksToAdd.isEmpty()) return

        val pdfBookmarksToUpload = pdfBookmarksToAdd.filter { !it.isDeleted }

        putPdfBookmarks(pdfBookmarksToUpload, 0)
        val pdfBookmarksToRemove = pdfBookmarksToAdd.filter { it.isDeleted }
        deletePdfBookmarksRemotely(pdfBookmarksToRemove)
    }

    /**
     * Story counterpart of uploadPdfBookmarks, with the same order and failure behaviour.
     */
    @Throws(CalnovoException::class)
    private suspend fun uploadStoryBookmarks(textBookmarksToAdd : List<StoryBookmark>) {
        if (textBookmarksToAdd.isEmpty()) {
            return
        }
        val storyBookmarksToUpload = textBookmarksToAdd.filter {
            !it.isDeleted
        }
        putStoryBookmarks(storyBookmarksToUpload, 0)
        val storyBookmarksToDelete = textBookmarksToAdd.filter {
            it.isDeleted
        }
        deleteStoryBookmarksRemotely(storyBookmarksToDelete)
    }

    /**
     * Reads with the flag false, which is the form the sync compares and uploads from.
     */
    @Throws(SQLException::class)
    private fun getLocalPdfBookmarks(): List<BookmarkPdfTable> {
        return databaseRepository.getPdfBookmarks(false)
    }

    @Throws(SQLException::class)
    private fun getLocalStoryBookmarks(): List<BookmarkStoryTable> {
        return databaseRepository
                .getStoryBookmarks(false)
    }

    /**
     * Maps each bookmark to a table row for this projectId, sets its sync flag and status, and
     * upserts it. A SQLException is logged and swallowed: rows before the failing item are already
     * written and the remaining ones are skipped.
     */
    private fun savePdfBookmarks(bookmarksToSave: List<PdfBookmark>, isSynced: Boolean) {
        if (bookmarksToSave.isNotEmpty()) {
            try {
                for (pdfBookmark in bookmarksToSave) {
                    var pdfBookmarkTable = BookmarkConverter
                            .mapToPdfBookmarkTable(pdfBookmark, projectId)
                    pdfBookmarkTable.setIsSynchronized(isSynced)
                    // 0 marks a deleted bookmark, 1 an enabled one
                    pdfBookmarkTable.setStatus(if (pdfBookmark.isDeleted) 0 else 1)
                    databaseRepository.createOrUpdateBookmarkPdf(pdfBookmarkTable)
                }
            } catch (e: SQLException) {
                Log.e(TAG, e.message, e)
            }
        }
    }

    /**
     * Same as savePdfBookmarks for story rows, including partial writes when a SQLException stops
     * the loop.
     */
    private fun saveStoryBookmarks(textBookmarksToSave: List<StoryBookmark>, isSynced: Boolean) {
        if (textBookmarksToSave.isNotEmpty()) {
            try {
                for (storyBookmark in textBookmarksToSave) {
                    var bookmarkTextTable = BookmarkConverter.mapToStoryBookmarkTable(storyBookmark, projectId)
                    bookmarkTextTable.setIsSynchronized(isSynced)
                    // 0 marks a deleted bookmark, 1 an enabled one
                    bookmarkTextTable.setStatus(if (storyBookmark.isDeleted) 0 else 1)
                    databaseRepository.createOrUpdateBookmarkStory(bookmarkTextTable)
                }
            } catch (e: SQLException) {
                Log.e(TAG, e.message, e)
            }
        }
    }
}
