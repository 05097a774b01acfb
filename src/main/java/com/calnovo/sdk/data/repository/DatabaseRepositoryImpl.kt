package com.calnovo.sdk.data.repository

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import java.util.Date

class DatabaseRepositoryImpl(private val databaseHelper: DatabaseHelper) : DatabaseRepository {

    override val latestBookmarkSyncDate: Date?
        get() = databaseHelper.readableDatabase.rawQuery(
            "SELECT MAX(date) FROM (" +
                "SELECT ${BookmarkPdfTable.MODIFICATION_DATE} AS date FROM ${BookmarkPdfTable.TABLE} " +
                "WHERE ${BookmarkPdfTable.IS_SYNCHRONIZED} = 1 UNION ALL " +
                "SELECT ${BookmarkStoryTable.MODIFICATION_DATE} FROM ${BookmarkStoryTable.TABLE} " +
                "WHERE ${BookmarkStoryTable.IS_SYNCHRONIZED} = 1)",
            null
        ).use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) Date(cursor.getLong(0)) else null
        }

    override fun getPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int) =
        queryPdf("$ENABLED_ISSUE_WHERE AND ${BookmarkPdfTable.PAGE_INDEX} = ?",
            publicationId.toString(), issueId.toString(), pageIndex.toString()).firstOrNull()

    override fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int) =
        queryStory("$ENABLED_ISSUE_WHERE AND ${BookmarkStoryTable.STORY_ID} = ?",
            publicationId.toString(), issueId.toString(), storyId.toString()).firstOrNull()

    override fun getBookmarksPdfByIssue(publicationId: Int, issueId: Int) =
        queryPdf(ENABLED_ISSUE_WHERE, publicationId.toString(), issueId.toString())

    override fun getBookmarksStoryByIssue(publicationId: Int, issueId: Int) =
        queryStory(ENABLED_ISSUE_WHERE, publicationId.toString(), issueId.toString())

    override fun getPdfBookmarks(onlyEnabled: Boolean) =
        if (onlyEnabled) queryPdf(ENABLED_WHERE) else queryPdf(null)

    override fun getStoryBookmarks(onlyEnabled: Boolean) =
        if (onlyEnabled) queryStory(ENABLED_WHERE) else queryStory(null)

    override fun createOrUpdateBookmarkPdf(bookmark: BookmarkPdfTable) {
        databaseHelper.writableDatabase.insertWithOnConflict(
            BookmarkPdfTable.TABLE, null, bookmark.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    override fun createOrUpdateBookmarkStory(bookmark: BookmarkStoryTable) {
        databaseHelper.writableDatabase.insertWithOnConflict(
            BookmarkStoryTable.TABLE, null, bookmark.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    private fun queryPdf(selection: String?, vararg selectionArgs: String) =
        query(BookmarkPdfTable.TABLE, selection, selectionArgs) { BookmarkPdfTable(it) }

    private fun queryStory(selection: String?, vararg selectionArgs: String) =
        query(BookmarkStoryTable.TABLE, selection, selectionArgs) { BookmarkStoryTable(it) }

    private fun <T> query(
        table: String,
        selection: String?,
        selectionArgs: Array<out String>,
        read: (Cursor) -> T
    ): List<T> = databaseHelper.readableDatabase
        .query(table, null, selection, arrayOf(*selectionArgs), null, null, null)
        .use { cursor ->
            val rows = mutableListOf<T>()
            while (cursor.moveToNext()) rows.add(read(cursor))
            rows
        }

    private companion object {
        // Both bookmark tables name these columns alike.
        const val ENABLED_WHERE = "${BookmarkPdfTable.STATUS} = 1"
        const val ENABLED_ISSUE_WHERE =
            "$ENABLED_WHERE AND ${BookmarkPdfTable.PUBLICATION_ID} = ? AND ${BookmarkPdfTable.ISSUE_ID} = ?"
    }
}
