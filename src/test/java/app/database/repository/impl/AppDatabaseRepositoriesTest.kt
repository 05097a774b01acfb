/*
 * Tests the newsstand and authentication repositories against a DatabaseHelper2 opened on the
 * Robolectric application: library issues are saved, archived, synced and filtered by entitlement
 * status, and a stored user is cleared. issue builds one library row for publication 7, with
 * entitlement id 100 plus the issue id and with its status stored as the enum ordinal, so the
 * tests can predict ids and filters.
 */
package app.database.repository.impl

import app.database.helper.DatabaseHelper2
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.EntitlementStatus
import com.calnovo.database_app.model.dao.UserTable
import com.calnovo.database_app.model.ddo.LibraryIssueItemDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemEntitlementDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemPublicationDdo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseRepositoriesTest {
    private val helper = DatabaseHelper2(RuntimeEnvironment.getApplication())
    private val newsstands = NewsstandsDatabaseRepositoryImpl(helper, NewsstandDatabaseConverter())

    private fun issue(issueId: Int, status: EntitlementStatus) = LibraryIssueItemDdo(
        issueId, "Issue $issueId", null, null, "2021-05-01", 0, 0, false, true, 0, 1, true,
        0, null, LibraryIssueItemPublicationDdo(7, "Weekly", false, true),
        LibraryIssueItemEntitlementDdo(100L + issueId, status.ordinal, false, null), null
    )

    @Test
    fun savedLibraryIssueIsArchivedThenSyncedAndFound() {
        newsstands.saveLibraryIssues(listOf(issue(1, EntitlementStatus.ACTIVE)))

        // updateArchived is expected to report one changed row for publication 7, issue 1, and an
        // archived issue stays unsynchronized until saveArchiveSync marks it.
        assertEquals(1, newsstands.updateArchived(7, 1, true, false))
        val archived = newsstands.findLibraryIssueTable(7, 1)!!
        assertTrue(archived.isArchived)
        assertFalse(archived.isSynchronized)

        newsstands.saveArchiveSync(7, 1, true)
        val synced = newsstands.getLibraryIssues().single()
        assertTrue(synced.isSynchronized && synced.isArchived)
        // 101 is 100 plus issue id 1, as issue builds it.
        assertEquals(101L, synced.entitlementId)
    }

    @Test
    fun revokedIssueIsListedUntilHandledAndLeftOutOfTheLibrary() {
        newsstands.saveLibraryIssues(
            listOf(issue(1, EntitlementStatus.ACTIVE), issue(2, EntitlementStatus.REVOKED))
        )

        assertEquals(listOf(2), newsstands.getRevokedIssues().map { it.issueId })
        assertEquals(listOf(1), newsstands.getLibraryIssues().map { it.issueId })

        // Passing the REVOKED ordinal and then saving issue 2 again leaves no revoked issue
        // listed, while both rows stay in the table.
        newsstands.updateIssuesEntitlementStatus(EntitlementStatus.REVOKED.ordinal)
        newsstands.saveLibraryIssues(listOf(issue(2, EntitlementStatus.REVOKED)))
        assertTrue(newsstands.getRevokedIssues().isEmpty())
        assertEquals(2, newsstands.getLibraryIssueTables().size)
    }

    /**
     * The test passes only if getUser throws NoSuchElementException once the user has been
     * cleared.
     */
    @Test(expected = NoSuchElementException::class)
    fun clearUserLeavesNoUser() {
        val authentication = AuthenticationDatabaseRepositoryImpl(helper)
        authentication.insertUser(UserTable(5L, "reader@example.com", "Ann", "Lee", null))
        assertEquals("reader@example.com", authentication.getUser().email)

        authentication.clearUser()
        authentication.getUser()
    }
}
