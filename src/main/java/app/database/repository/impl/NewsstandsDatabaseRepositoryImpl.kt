/*
 * Stores the newsstand, categories, languages and library issues in the app database through raw
 * SQLiteDatabase calls. Writes of several rows run inside the private transaction helper, so a
 * failure part way leaves the tables as they were. Every list read goes through readAll, which
 * closes its cursor. Library rows are keyed by publication and issue id together, and a per-row
 * notified mark makes the hidden and revoked lists show a status change until
 * updateIssuesEntitlementStatus marks it handled.
 */
package app.database.repository.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.helper.DatabaseHelper2
import app.database.repository.NewsstandsDatabaseRepository
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter.Companion.NEWSSTAND_TABLE
import com.calnovo.database_app.model.EntitlementStatus
import com.calnovo.database_app.model.dao.CategoryTable
import com.calnovo.database_app.model.dao.LanguageTable
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

class NewsstandsDatabaseRepositoryImpl(
    private val databaseHelper: DatabaseHelper2,
    private val newsstandDatabaseConverter: NewsstandDatabaseConverter
) : NewsstandsDatabaseRepository {

    override fun hasNewsstand(): Boolean =
        databaseHelper.readableDatabase.query(NEWSSTAND_TABLE, null, null, null, null, null, null)
            .use { it.count > 0 }

    override fun getCurrentNewsstand(): NewsstandInfoDdo =
        databaseHelper.readableDatabase.query(NEWSSTAND_TABLE, null, null, null, null, null, null)
            .use { cursor ->
                if (!cursor.moveToFirst()) throw NoSuchElementException("No newsstand stored")
                newsstandDatabaseConverter.toNewsstandInfoDdo(cursor)
            }

    /**
     * Deleting and inserting in one transaction keeps at most one newsstand row, which
     * getCurrentNewsstand reads as the first row.
     */
    override fun saveNewsstand(newsstand: NewsstandInfoDdo) = transaction {
        delete(NEWSSTAND_TABLE, null, null)
        insertOrThrow(NEWSSTAND_TABLE, null, newsstandDatabaseConverter.toContentValues(newsstand))
    }

    override fun getCategories(): List<CategoryTable> =
        databaseHelper.readableDatabase.query(CategoryTable.TABLE, null, null, null, null, null, null)
            .readAll {
                CategoryTable(
                    getInt(getColumnIndexOrThrow(CategoryTable.ID)),
                    getString(getColumnIndexOrThrow(CategoryTable.NAME)),
                    getString(getColumnIndexOrThrow(CategoryTable.IMAGE))
                )
            }

    /**
     * Unlike saveLanguages, this clears the old categories first; with CONFLICT_REPLACE, a later
     * entry with a conflicting key replaces an earlier one.
     */
    override fun saveCategories(categories: List<CategoryDdo>) = transaction {
        delete(CategoryTable.TABLE, null, null)
        categories.forEach { category ->
            insertWithOnConflict(CategoryTable.TABLE, null, ContentValues().apply {
                put(CategoryTable.ID, category.id)
                put(CategoryTable.NAME, category.name)
                put(CategoryTable.IMAGE, category.image)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    override fun getLanguages(): List<LanguageTable> =
        databaseHelper.readableDatabase.query(LanguageTable.TABLE, null, null, null, null, null, null)
            .readAll { LanguageTable(getString(getColumnIndexOrThrow(LanguageTable.CODE))) }

    /**
     * Adds codes without deleting earlier ones, so languages build up across calls.
     */
    override fun saveLanguages(languageCodes: List<String>) = transaction {
        languageCodes.forEach { code ->
            insertWithOnConflict(LanguageTable.TABLE, null, ContentValues().apply {
                put(LanguageTable.CODE, code)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /**
     * Each issue takes up to three steps. First, update the row matching publication, issue and
     * status. If none matched, update by publication and issue with STATUS_NOTIFIED reset to
     * false. If still none matched, insert. For example, a row stored ACTIVE and now ARCHIVED
     * fails the first update, so the second rewrites it as not notified and it appears in
     * getHiddenIssues.
     */
    override fun saveLibraryIssues(libraryIssues: List<LibraryIssueItemDdo>) = transaction {
        libraryIssues.forEach { issue ->
            val values = newsstandDatabaseConverter.toContentValues(issue)
            // The publication id and status are read back from the converted values and turned
            // into strings for the where arguments; the issue id comes from the item itself.
            val publicationId = values.getAsInteger(LibraryIssueTable.PUBLICATION_ID).toString()
            val issueId = issue.id.toString()
            val status = values.getAsInteger(LibraryIssueTable.ENTITLEMENT_STATUS).toString()
            // The same status keeps its handled mark; a new or changed status is to be handled.
            if (update(LibraryIssueTable.TABLE, values, "$ISSUE_WHERE AND ${LibraryIssueTable.ENTITLEMENT_STATUS} = ?",
                    arrayOf(publicationId, issueId, status)) == 0) {
                values.put(LibraryIssueTable.STATUS_NOTIFIED, false)
                if (update(LibraryIssueTable.TABLE, values, ISSUE_WHERE, arrayOf(publicationId, issueId)) == 0) {
                    // insertOrThrow throws on failure, which ends the transaction without success
                    // and rolls back every issue in this call.
                    insertOrThrow(LibraryIssueTable.TABLE, null, values)
                }
            }
        }
    }

    /**
     * Statuses are stored as EntitlementStatus ordinals, so reordering that enum changes what the
     * stored numbers mean.
     */
    override fun getLibraryIssues(): List<LibraryIssueTable> =
        queryLibraryIssues("${LibraryIssueTable.ENTITLEMENT_STATUS} = ?", EntitlementStatus.ACTIVE.ordinal.toString())

    override fun getLibraryIssueTables(): List<LibraryIssueTable> = queryLibraryIssues(null)

    override fun findLibraryIssueTable(publicationId: Int, issueId: Int): LibraryIssueTable? =
        queryLibraryIssues(ISSUE_WHERE, publicationId.toString(), issueId.toString()).firstOrNull()

    override fun getHiddenIssues(): List<LibraryIssueTable> = getNotNotifiedIssues(EntitlementStatus.ARCHIVED)

    override fun getRevokedIssues(): List<LibraryIssueTable> = getNotNotifiedIssues(EntitlementStatus.REVOKED)

    /**
     * Marks every row with this status, whatever issue it belongs to; saveLibraryIssues resets the
     * mark when a row's status later changes.
     */
    override fun updateIssuesEntitlementStatus(entitlementStatus: Int) {
        databaseHelper.writableDatabase.update(
            LibraryIssueTable.TABLE,
            ContentValues().apply { put(LibraryIssueTable.STATUS_NOTIFIED, true) },
            "${LibraryIssueTable.ENTITLEMENT_STATUS} = ?",
            arrayOf(entitlementStatus.toString())
        )
    }

    /**
     * Returns 0 when no row matches the publication and issue; no row is inserted.
     */
    override fun updateArchived(
        publicationId: Int,
        issueId: Int,
        isArchived: Boolean,
        isSynchronized: Boolean
    ): Int = databaseHelper.writableDatabase.update(
        LibraryIssueTable.TABLE,
        ContentValues().apply {
            put(LibraryIssueTable.IS_ARCHIVED, isArchived)
            put(LibraryIssueTable.IS_SYNCHRONIZED, isSynchronized)
        },
        ISSUE_WHERE,
        arrayOf(publicationId.toString(), issueId.toString())
    )

    override fun saveArchiveSync(publicationId: Int, issueId: Int, isSynchronized: Boolean) {
        databaseHelper.writableDatabase.update(
            LibraryIssueTable.TABLE,
            ContentValues().apply { put(LibraryIssueTable.IS_SYNCHRONIZED, isSynchronized) },
            ISSUE_WHERE,
            arrayOf(publicationId.toString(), issueId.toString())
        )
    }

    /**
     * Matches on issue id alone, so rows with that issue id in any publication are removed.
     */
    override fun deleteIssueIds(issueIds: List<Int>) = transaction {
        issueIds.forEach { issueId ->
            delete(LibraryIssueTable.TABLE, "${LibraryIssueTable.ISSUE_ID} = ?", arrayOf(issueId.toString()))
        }
    }

    override fun deleteLibraryIssues() {
        databaseHelper.writableDatabase.delete(LibraryIssueTable.TABLE, null, null)
    }

    override fun clearDatabase() = deleteLibraryIssues()

    /**
     * Booleans put into ContentValues are stored as 1 or 0, so 0 here means not yet notified.
     */
    private fun getNotNotifiedIssues(entitlementStatus: EntitlementStatus) = queryLibraryIssues(
        "${LibraryIssueTable.ENTITLEMENT_STATUS} = ? AND ${LibraryIssueTable.STATUS_NOTIFIED} = 0",
        entitlementStatus.ordinal.toString()
    )

    /**
     * With a null selection and no arguments, selectionArgs becomes an empty array and every row
     * is returned.
     */
    private fun queryLibraryIssues(selection: String?, vararg selectionArgs: String) =
        databaseHelper.readableDatabase
            .query(LibraryIssueTable.TABLE, null, selection, arrayOf(*selectionArgs), null, null, null)
            .readAll { LibraryIssueTable(this) }

    /**
     * The cursor starts before the first row, so moveToNext visits each row once; use closes the
     * cursor even if read throws.
     */
    private fun <T> Cursor.readAll(read: Cursor.() -> T): List<T> = use {
        val rows = mutableListOf<T>()
        while (moveToNext()) rows.add(read())
        rows
    }

    /**
     * setTransactionSuccessful is reached only if block returns normally, so an exception rolls
     * back all of the block's changes.
     */
    private fun transaction(block: SQLiteDatabase.() -> Unit) {
        val database = databaseHelper.writableDatabase
        database.beginTransaction()
        try {
            database.block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /**
         * Arguments must be given with the publication id first, then the issue id.
         */
        private const val ISSUE_WHERE =
            "${LibraryIssueTable.PUBLICATION_ID} = ? AND ${LibraryIssueTable.ISSUE_ID} = ?"
    }
}
