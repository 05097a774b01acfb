/*
 * Runs DatabaseRepositoryImpl over a DatabaseHelper on the Robolectric application to check how a
 * PDF bookmark is saved, found and soft-deleted. The same bookmark is written twice with
 * createOrUpdateBookmarkPdf, the second time marked deleted and synchronized. The per-issue list
 * must then hide it, while the unfiltered list keeps it for the sync.
 */
package com.calnovo.sdk.data.repository

import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryImplTest {
    private val repository = DatabaseRepositoryImpl(DatabaseHelper(RuntimeEnvironment.getApplication(), 1))

    /**
     * Ids and fingerprint are fixed so both writes reach the same bookmark; only the modified date
     * changes, with creation at Date(0).
     */
    private fun bookmark(modified: Long) = BookmarkPdfTable(
        1, 9L, 7, 3, 12, "Weekly", "May", null, null, "12", null, Date(0), Date(modified), "uuid-1"
    )

    @Test
    fun savedBookmarkIsListedAndItsSoftDeleteKeptForTheSync() {
        repository.createOrUpdateBookmarkPdf(bookmark(1_000))
        assertEquals("uuid-1", repository.getPdfBookmark(7, 3, 12)?.fingerprint)
        assertEquals(1, repository.getPdfBookmarks(true).size)
        // With no synchronized bookmark yet, there is no latest sync date.
        assertNull(repository.latestBookmarkSyncDate)

        // Status 0 marks it deleted, and being synchronized makes its modified time, 2000, the
        // latest sync date.
        val deleted = bookmark(2_000).apply { setStatus(0); setIsSynchronized(true) }
        repository.createOrUpdateBookmarkPdf(deleted)
        assertTrue(repository.getBookmarksPdfByIssue(7, 3).isEmpty())
        assertEquals(0, repository.getPdfBookmarks(false).single().status)
        assertEquals(Date(2_000), repository.latestBookmarkSyncDate)
    }
}
