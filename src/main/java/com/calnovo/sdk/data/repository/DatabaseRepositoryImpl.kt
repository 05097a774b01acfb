/*
 * Stores bookmarks and downloaded issues in SQLite through the injected helper, and reads them
 * back as table objects. Every read goes through the generic query, which opens a cursor, maps
 * each row with a reader lambda and closes the cursor. Bookmark reads reach it through queryPdf
 * and queryStory, using the shared enabled filters. saveIssue replaces one issue as a unit: inside
 * one transaction it deletes the issue's rows from five tables, then inserts the issue, its pages,
 * stories, ads and story-page links. Reads rebuild the links in memory: getStories attaches the
 * issue and the grouped ads, and getStoryPdfs pairs stories with pages. updateIssues and
 * updateBookmarks hand rows that have no user over to a signed-in user id.
 */
package com.calnovo.sdk.data.repository

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import java.util.Date

class DatabaseRepositoryImpl(private val databaseHelper: DatabaseHelper) : DatabaseRepository {

    /**
     * Takes the newest modification time among the synchronized rows of both bookmark tables,
     * merged by UNION ALL. Values are read as longs and turned into Date, so they are epoch
     * milliseconds. For example, synced PDF rows at 1000 and 4000 and a story row at 2500 give
     * Date(4000). With no synchronized row, MAX still yields one row holding NULL, which the
     * isNull check turns into null.
     */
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

    /**
     * Arguments bind in placeholder order: publication, issue, then page index. Only enabled rows
     * match. There is no ORDER BY, so when several rows match, SQLite decides which comes first;
     * when none match, the result is null.
     */
    override fun getPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int) =
        queryPdf("$ENABLED_ISSUE_WHERE AND ${BookmarkPdfTable.PAGE_INDEX} = ?",
            publicationId.toString(), issueId.toString(), pageIndex.toString()).firstOrNull()

    /**
     * Same lookup as the PDF one, keyed by story id instead of page index.
     */
    override fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int) =
        queryStory("$ENABLED_ISSUE_WHERE AND ${BookmarkStoryTable.STORY_ID} = ?",
            publicationId.toString(), issueId.toString(), storyId.toString()).firstOrNull()

    /**
     * Every enabled PDF bookmark of one issue, in no set order.
     */
    override fun getBookmarksPdfByIssue(publicationId: Int, issueId: Int) =
        queryPdf(ENABLED_ISSUE_WHERE, publicationId.toString(), issueId.toString())

    override fun getBookmarksStoryByIssue(publicationId: Int, issueId: Int) =
        queryStory(ENABLED_ISSUE_WHERE, publicationId.toString(), issueId.toString())

    /**
     * A null selection matches every row, so passing false also returns bookmarks whose status is
     * not 1.
     */
    override fun getPdfBookmarks(onlyEnabled: Boolean) =
        if (onlyEnabled) queryPdf(ENABLED_WHERE) else queryPdf(null)

    override fun getStoryBookmarks(onlyEnabled: Boolean) =
        if (onlyEnabled) queryStory(ENABLED_WHERE) else queryStory(null)

    /**
     * With CONFLICT_REPLACE, a row that clashes with an existing row on a unique or primary key
     * deletes that row and takes its place. That is how one call both creates and updates; without
     * a clash, a new row is added.
     */
    override fun createOrUpdateBookmarkPdf(bookmark: BookmarkPdfTable) {
        databaseHelper.writableDatabase.insertWithOnConflict(
            BookmarkPdfTable.TABLE, null, bookmark.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Same replace-on-conflict write as for PDF bookmarks, on the story table.
     */
    override fun createOrUpdateBookmarkStory(bookmark: BookmarkStoryTable) {
        databaseHelper.writableDatabase.insertWithOnConflict(
            BookmarkStoryTable.TABLE, null, bookmark.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    override fun updateIssues(userId: Long) {
        // A guest's issues (owner type 1) become the user's.
        databaseHelper.writableDatabase.update(IssueTable.TABLE, ContentValues().apply {
            // Owner type goes to 0 while the owner id takes the user, so a later call finds no
            // type 1 rows left and changes nothing.
            put(IssueTable.OWNER_TYPE, 0)
            put(IssueTable.OWNER_ID, userId)
        }, "${IssueTable.OWNER_TYPE} = ?", arrayOf("1"))
    }

    /**
     * Both updates use one ContentValues keyed by the PDF table's owner column, so the story table
     * must name that column alike.
     */
    override fun updateBookmarks(userId: Long) {
        // A guest's bookmarks have no owner (0).
        val owner = ContentValues().apply { put(BookmarkPdfTable.OWNER_ID, userId) }
        // Only rows with owner 0 change; bookmarks already owned by some user keep their owner.
        databaseHelper.writableDatabase.update(BookmarkPdfTable.TABLE, owner, "${BookmarkPdfTable.OWNER_ID} = ?", arrayOf("0"))
        databaseHelper.writableDatabase.update(BookmarkStoryTable.TABLE, owner, "${BookmarkStoryTable.OWNER_ID} = ?", arrayOf("0"))
    }

    override fun saveIssue(
        issue: IssueTable,
        pages: List<PdfTable>,
        stories: List<StoriesTable>,
        storyPages: List<Pair<Int, Int>>
    ) {
        val db = databaseHelper.writableDatabase
        // Without the transaction, a failure part way would leave the issue deleted or half
        // written. Here any exception skips setTransactionSuccessful, and endTransaction then
        // rolls everything back, old rows included.
        db.beginTransaction()
        try {
            // Deleting first clears rows the new content no longer has. For example, a page
            // dropped since the last save would otherwise stay in the page table.
            deleteIssue(issue.issueId)
            db.insert(IssueTable.TABLE, null, issue.toContentValues())
            pages.forEach { db.insert(PdfTable.TABLE, null, it.toContentValues()) }
            stories.forEach { story ->
                db.insert(StoriesTable.TABLE, null, story.toContentValues())
                // A story with null ads adds no ad rows; each ad row takes its issue and story ids
                // from the ad itself.
                story.ads?.forEach { db.insert(AdsTable.TABLE, null, it.toContentValues()) }
            }
            // Each (storyId, pageIndex) pair becomes one link row under this issue: (12, 3) ties
            // story 12 to page 3.
            storyPages.forEach { (storyId, pageIndex) ->
                db.insert(StoryPdfTable.TABLE, null, ContentValues().apply {
                    put(StoryPdfTable.ISSUE_ID, issue.issueId)
                    put(StoryPdfTable.STORY_ID, storyId)
                    put(StoryPdfTable.PAGE_INDEX, pageIndex)
                })
            }
            // Must come after every insert, so that only a run which reached this point commits.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Null when the issue has not been saved.
     */
    override fun getIssue(issueId: Int) =
        query(IssueTable.TABLE, "${IssueTable.ISSUE_ID} = ?", arrayOf(issueId.toString())) { readIssue(it) }
            .firstOrNull()

    /**
     * No selection and no arguments: every stored issue, in no set order.
     */
    override fun getIssues() = query(IssueTable.TABLE, null, emptyArray<String>()) { readIssue(it) }

    /**
     * Both columns change in one update; an unknown issue id matches no row, and nothing happens.
     */
    override fun updateIssueDownload(issueId: Int, status: Int, progress: Int) = updateIssue(issueId) {
        put(IssueTable.DOWNLOAD_STATUS, status)
        put(IssueTable.DOWNLOAD_PROGRESS, progress)
    }

    override fun updateLastTimeOpened(issueId: Int, time: Long) = updateIssue(issueId) {
        put(IssueTable.LAST_TIME_OPENED, time)
    }

    override fun updateLastItemRead(issueId: Int, lastItemRead: Int, readerMode: Int) = updateIssue(issueId) {
        put(IssueTable.LAST_ITEM_READ, lastItemRead)
        put(IssueTable.LAST_READER_MODE, readerMode)
    }

    /**
     * Each of the five tables must have a column named exactly issue_id, since the filter is
     * written literally rather than through the table constants.
     */
    override fun deleteIssue(issueId: Int) {
        val db = databaseHelper.writableDatabase
        val args = arrayOf(issueId.toString())
        listOf(IssueTable.TABLE, PdfTable.TABLE, StoriesTable.TABLE, AdsTable.TABLE, StoryPdfTable.TABLE)
            .forEach { db.delete(it, "issue_id = ?", args) }
    }

    /**
     * Pages come back sorted by page index, so rows stored as 2, 0, 1 are returned as 0, 1, 2.
     */
    override fun getPdfPages(issueId: Int) = query(
        PdfTable.TABLE, "${PdfTable.ISSUE_ID} = ?", arrayOf(issueId.toString()), PdfTable.PAGE_INDEX
    ) { readPage(it) }

    override fun getStories(issueId: Int): List<StoriesTable> {
        // An issue missing from the issue table yields no stories, even if story rows for it
        // remain.
        val issue = getIssue(issueId) ?: return emptyList()
        val args = arrayOf(issueId.toString())
        // All of the issue's ads are read in one query, sorted by ad index, then grouped by story
        // id; groupBy keeps that order inside each group. For example, rows (story 5, index 0),
        // (story 7, index 1) and (story 5, index 2) give {5: [0, 2], 7: [1]}.
        val ads = query(AdsTable.TABLE, "${AdsTable.ISSUE_ID} = ?", args, AdsTable.AD_INDEX) {
            // The issue id comes from the argument rather than the row; the query has already
            // filtered on it.
            AdsTable(
                it.getInt(it.getColumnIndexOrThrow(AdsTable.ID)),
                it.getInt(it.getColumnIndexOrThrow(AdsTable.AD_ID)),
                it.getInt(it.getColumnIndexOrThrow(AdsTable.AD_INDEX)),
                it.getString(it.getColumnIndexOrThrow(AdsTable.URL)),
                it.getString(it.getColumnIndexOrThrow(AdsTable.FOLIO)),
                issueId,
                it.getInt(it.getColumnIndexOrThrow(AdsTable.STORY_ID))
            )
        }.groupBy { it.storyId }
        // Stories are sorted by story index and share the one issue object. A story with no ads
        // gets null from the map lookup, not an empty list.
        return query(StoriesTable.TABLE, "${StoriesTable.ISSUE_ID} = ?", args, StoriesTable.STORY_INDEX) {
            val storyId = it.getInt(it.getColumnIndexOrThrow(StoriesTable.STORY_ID))
            StoriesTable(
                it.getInt(it.getColumnIndexOrThrow(StoriesTable.ID)),
                storyId,
                it.getInt(it.getColumnIndexOrThrow(StoriesTable.STORY_INDEX)),
                it.getString(it.getColumnIndexOrThrow(StoriesTable.THUMBNAIL)),
                it.getString(it.getColumnIndexOrThrow(StoriesTable.TITLE)),
                issue,
                ads[storyId],
                it.getString(it.getColumnIndexOrThrow(StoriesTable.SECTION)),
                it.getString(it.getColumnIndexOrThrow(StoriesTable.PAGE_RANGE)),
                it.getInt(it.getColumnIndexOrThrow(StoriesTable.PAGE_INDEX)),
                it.getString(it.getColumnIndexOrThrow(StoriesTable.URL))
            )
        }
    }

    override fun getStoryPdfs(issueId: Int): List<StoryPdfTable> {
        // Stories and pages are each read once and indexed by story id and page index, so each
        // link row is matched by a lookup instead of a query per row. If two entries share a key,
        // associateBy keeps the last.
        val stories = getStories(issueId).associateBy { it.storyId }
        val pages = getPdfPages(issueId).associateBy { it.index }
        // Links come sorted by page index; a link whose story or page is no longer stored gets
        // null in that slot.
        return query(StoryPdfTable.TABLE, "${StoryPdfTable.ISSUE_ID} = ?", arrayOf(issueId.toString()), StoryPdfTable.PAGE_INDEX) {
            StoryPdfTable(
                stories[it.getInt(it.getColumnIndexOrThrow(StoryPdfTable.STORY_ID))],
                pages[it.getInt(it.getColumnIndexOrThrow(StoryPdfTable.PAGE_INDEX))]
            )
        }
    }

    /**
     * The lambda runs with a fresh ContentValues as its receiver, so callers put only the columns
     * they change; other columns keep their stored values.
     */
    private fun updateIssue(issueId: Int, values: ContentValues.() -> Unit) {
        databaseHelper.writableDatabase.update(
            IssueTable.TABLE, ContentValues().apply(values), "${IssueTable.ISSUE_ID} = ?", arrayOf(issueId.toString())
        )
    }

    /**
     * Columns are found by name, and getColumnIndexOrThrow throws IllegalArgumentException if one
     * is absent. The two flags are stored as integers, and only 1 reads as true.
     */
    private fun readIssue(cursor: Cursor) = with(cursor) {
        IssueTable(
            getInt(getColumnIndexOrThrow(IssueTable.ISSUE_ID)),
            getInt(getColumnIndexOrThrow(IssueTable.LEGACY_ID)),
            getString(getColumnIndexOrThrow(IssueTable.NAME)),
            PublicationTable(
                getInt(getColumnIndexOrThrow(IssueTable.PUBLICATION_ID)),
                getString(getColumnIndexOrThrow(IssueTable.PUBLICATION_NAME))
            ),
            getString(getColumnIndexOrThrow(IssueTable.COVER_IMAGE)),
            getString(getColumnIndexOrThrow(IssueTable.PUBLISH_DATE)),
            getInt(getColumnIndexOrThrow(IssueTable.NUM_PAGES)),
            getInt(getColumnIndexOrThrow(IssueTable.NUM_STORIES)),
            getInt(getColumnIndexOrThrow(IssueTable.HAS_PDF)) == 1,
            getInt(getColumnIndexOrThrow(IssueTable.HAS_XML)) == 1,
            getInt(getColumnIndexOrThrow(IssueTable.OWNER_TYPE)),
            getLong(getColumnIndexOrThrow(IssueTable.OWNER_ID)),
            getInt(getColumnIndexOrThrow(IssueTable.DOWNLOAD_STATUS)),
            getInt(getColumnIndexOrThrow(IssueTable.DOWNLOAD_PROGRESS)),
            getInt(getColumnIndexOrThrow(IssueTable.LAST_ITEM_READ)),
            getInt(getColumnIndexOrThrow(IssueTable.LAST_READER_MODE)),
            getLong(getColumnIndexOrThrow(IssueTable.LAST_TIME_OPENED))
        )
    }

    private fun readPage(cursor: Cursor) = with(cursor) {
        PdfTable(
            getInt(getColumnIndexOrThrow(PdfTable.ID)),
            getInt(getColumnIndexOrThrow(PdfTable.PAGE_INDEX)),
            getInt(getColumnIndexOrThrow(PdfTable.ISSUE_ID)),
            getString(getColumnIndexOrThrow(PdfTable.URL)),
            getString(getColumnIndexOrThrow(PdfTable.THUMBNAIL)),
            getString(getColumnIndexOrThrow(PdfTable.FOLIO))
        )
    }

    /**
     * Includes the issue id itself, so the row is stored under the server's id. ContentValues
     * stores the two booleans as 1 and 0, which readIssue reads back.
     */
    private fun IssueTable.toContentValues() = ContentValues().apply {
        put(IssueTable.ISSUE_ID, issueId)
        put(IssueTable.LEGACY_ID, legacyId)
        put(IssueTable.NAME, name)
        put(IssueTable.PUBLICATION_ID, publication.id)
        put(IssueTable.PUBLICATION_NAME, publication.name)
        put(IssueTable.COVER_IMAGE, coverImage)
        put(IssueTable.PUBLISH_DATE, publishDate)
        put(IssueTable.NUM_PAGES, numPages)
        put(IssueTable.NUM_STORIES, numStories)
        put(IssueTable.HAS_PDF, hasPdf)
        put(IssueTable.HAS_XML, hasXml)
        put(IssueTable.OWNER_TYPE, ownerType)
        put(IssueTable.OWNER_ID, ownerId)
        put(IssueTable.DOWNLOAD_STATUS, downloadStatus)
        put(IssueTable.DOWNLOAD_PROGRESS, downloadProgress)
        put(IssueTable.LAST_ITEM_READ, lastItemRead)
        put(IssueTable.LAST_READER_MODE, lastReaderMode)
        put(IssueTable.LAST_TIME_OPENED, lastTimeOpened)
    }

    /**
     * No row id is put, so the stored id is left to the table; readPage reads it back as the
     * page's id.
     */
    private fun PdfTable.toContentValues() = ContentValues().apply {
        put(PdfTable.ISSUE_ID, issueId)
        put(PdfTable.PAGE_INDEX, index)
        put(PdfTable.URL, url)
        put(PdfTable.THUMBNAIL, thumbnail)
        put(PdfTable.FOLIO, folio)
    }

    /**
     * The issue id is taken from the story's issue object. Ads are not part of these values;
     * saveIssue writes them to their own table.
     */
    private fun StoriesTable.toContentValues() = ContentValues().apply {
        put(StoriesTable.ISSUE_ID, issue.issueId)
        put(StoriesTable.STORY_ID, storyId)
        put(StoriesTable.STORY_INDEX, index)
        put(StoriesTable.TITLE, title)
        put(StoriesTable.SECTION, section)
        put(StoriesTable.THUMBNAIL, thumbnail)
        put(StoriesTable.PAGE_RANGE, pageRange)
        put(StoriesTable.PAGE_INDEX, pageIndex)
        put(StoriesTable.URL, url)
    }

    private fun AdsTable.toContentValues() = ContentValues().apply {
        put(AdsTable.ISSUE_ID, issueId)
        put(AdsTable.STORY_ID, storyId)
        put(AdsTable.AD_ID, adId)
        put(AdsTable.AD_INDEX, index)
        put(AdsTable.URL, url)
        put(AdsTable.FOLIO, folio)
    }

    /**
     * The vararg arrives as an array and is passed on; a call with no arguments gives an empty
     * array, which a null selection needs.
     */
    private fun queryPdf(selection: String?, vararg selectionArgs: String) =
        query(BookmarkPdfTable.TABLE, selection, selectionArgs) { BookmarkPdfTable(it) }

    private fun queryStory(selection: String?, vararg selectionArgs: String) =
        query(BookmarkStoryTable.TABLE, selection, selectionArgs) { BookmarkStoryTable(it) }

    /**
     * Passes a null projection, so every column is returned and the readers can look columns up by
     * name. The cursor starts before the first row, so moveToNext visits each row once, and an
     * empty result gives an empty list. use closes the cursor even when read throws.
     */
    private fun <T> query(
        table: String,
        selection: String?,
        selectionArgs: Array<out String>,
        orderBy: String? = null,
        read: (Cursor) -> T
    ): List<T> = databaseHelper.readableDatabase
        .query(table, null, selection, arrayOf(*selectionArgs), null, null, orderBy)
        .use { cursor ->
            val rows = mutableListOf<T>()
            while (cursor.moveToNext()) rows.add(read(cursor))
            rows
        }

    private companion object {
        // Both bookmark tables name these columns alike.
        const val ENABLED_WHERE = "${BookmarkPdfTable.STATUS} = 1"
        /**
         * Callers must pass the publication id, then the issue id, then the arguments of any
         * condition appended after it.
         */
        const val ENABLED_ISSUE_WHERE =
            "$ENABLED_WHERE AND ${BookmarkPdfTable.PUBLICATION_ID} = ? AND ${BookmarkPdfTable.ISSUE_ID} = ?"
    }
}
