package app.database.repository

import com.calnovo.database_app.model.dao.CategoryTable
import com.calnovo.database_app.model.dao.LanguageTable
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

/**
 * The current newsstand, its categories and languages and the user's library issues, kept in the
 * app database.
 */
interface NewsstandsDatabaseRepository {

    fun hasNewsstand(): Boolean

    /**
     * Throws NoSuchElementException when no newsstand is stored.
     */
    fun getCurrentNewsstand(): NewsstandInfoDdo

    /**
     * The saved newsstand becomes the current one.
     */
    fun saveNewsstand(newsstand: NewsstandInfoDdo)

    fun getCategories(): List<CategoryTable>

    /**
     * Replaces the stored categories.
     */
    fun saveCategories(categories: List<CategoryDdo>)

    fun getLanguages(): List<LanguageTable>

    fun saveLanguages(languageCodes: List<String>)

    /**
     * Stores synced library items, replacing the rows of the same issues.
     */
    fun saveLibraryIssues(libraryIssues: List<LibraryIssueItemDdo>)

    /**
     * The issues of the library: every row whose entitlement is active.
     */
    fun getLibraryIssues(): List<LibraryIssueTable>

    /**
     * Every stored row, hidden and revoked ones included.
     */
    fun getLibraryIssueTables(): List<LibraryIssueTable>

    fun findLibraryIssueTable(publicationId: Int, issueId: Int): LibraryIssueTable?

    /**
     * Hidden (archived entitlement) issues not handled yet.
     */
    fun getHiddenIssues(): List<LibraryIssueTable>

    /**
     * Revoked issues not handled yet.
     */
    fun getRevokedIssues(): List<LibraryIssueTable>

    /**
     * Marks the issues with the given EntitlementStatus ordinal as handled, so they are not
     * listed as hidden or revoked again.
     */
    fun updateIssuesEntitlementStatus(entitlementStatus: Int)

    /**
     * Sets the archived state of an issue; returns the number of rows changed.
     */
    fun updateArchived(publicationId: Int, issueId: Int, isArchived: Boolean, isSynchronized: Boolean): Int

    /**
     * Records whether the archived state of an issue has reached the server.
     */
    fun saveArchiveSync(publicationId: Int, issueId: Int, isSynchronized: Boolean)

    fun deleteIssueIds(issueIds: List<Int>)

    fun deleteLibraryIssues()

    /**
     * Removes the signed-in user's data: the library issues.
     */
    fun clearDatabase()
}
