/*
 * Holds one issue and the column names and schema of the issue table. Unlike the other tables,
 * issue_id is the primary key itself, without AUTOINCREMENT, so a second insert with the same
 * issue id conflicts instead of adding a row. The publication object is flattened into two
 * columns, publication_id and publication_name. Download status, progress, last item, reader mode
 * and last-opened time default to 0 when not given.
 */
package com.calnovo.sdk.data.database.entity

/**
 * A downloaded issue of the reader's content, with its download state and where it was last read.
 * ownerType 0 marks an issue of the signed-in user, 1 one downloaded by a guest.
 */
class IssueTable(
    val issueId: Int,
    val legacyId: Int,
    val name: String,
    val publication: PublicationTable,
    val coverImage: String,
    val publishDate: String?,
    val numPages: Int,
    val numStories: Int,
    val hasPdf: Boolean,
    val hasXml: Boolean,
    val ownerType: Int,
    val ownerId: Long,
    val downloadStatus: Int = 0,
    val downloadProgress: Int = 0,
    val lastItemRead: Int = 0,
    val lastReaderMode: Int = 0,
    val lastTimeOpened: Long = 0
) {
    companion object {
        const val TABLE = "issue"
        const val ISSUE_ID = "issue_id"
        const val LEGACY_ID = "legacy_id"
        const val NAME = "name"
        const val PUBLICATION_ID = "publication_id"
        const val PUBLICATION_NAME = "publication_name"
        const val COVER_IMAGE = "cover_image"
        const val PUBLISH_DATE = "publish_date"
        const val NUM_PAGES = "num_pages"
        const val NUM_STORIES = "num_stories"
        const val HAS_PDF = "has_pdf"
        const val HAS_XML = "has_xml"
        const val OWNER_TYPE = "owner_type"
        const val OWNER_ID = "owner_id"
        const val DOWNLOAD_STATUS = "download_status"
        const val DOWNLOAD_PROGRESS = "download_progress"
        const val LAST_ITEM_READ = "last_item_read"
        const val LAST_READER_MODE = "last_reader_mode"
        const val LAST_TIME_OPENED = "last_time_opened"

        /**
         * Apart from the key, only publication_id is NOT NULL. hasPdf and hasXml use INTEGER
         * columns, so they are stored as 0 or 1, and lastTimeOpened, a Long, fits the INTEGER
         * column.
         */
        const val CREATE = "CREATE TABLE $TABLE ($ISSUE_ID INTEGER PRIMARY KEY, $LEGACY_ID INTEGER, " +
            "$NAME TEXT, $PUBLICATION_ID INTEGER NOT NULL, $PUBLICATION_NAME TEXT, $COVER_IMAGE TEXT, " +
            "$PUBLISH_DATE TEXT, $NUM_PAGES INTEGER, $NUM_STORIES INTEGER, $HAS_PDF INTEGER, $HAS_XML INTEGER, " +
            "$OWNER_TYPE INTEGER, $OWNER_ID INTEGER, $DOWNLOAD_STATUS INTEGER, $DOWNLOAD_PROGRESS INTEGER, " +
            "$LAST_ITEM_READ INTEGER, $LAST_READER_MODE INTEGER, $LAST_TIME_OPENED INTEGER)"
    }
}
