package com.calnovo.sdk.data.database.entity

/**
 * A PDF page of a downloaded issue; index is its place in the issue, url where its file is served.
 */
class PdfTable(
    val id: Int,
    val index: Int,
    val issueId: Int = 0,
    val url: String = "",
    val thumbnail: String? = null,
    val folio: String? = null
) {
    companion object {
        const val TABLE = "pdf"
        const val ID = "_id"
        const val ISSUE_ID = "issue_id"
        const val PAGE_INDEX = "page_index"
        const val URL = "url"
        const val THUMBNAIL = "thumbnail"
        const val FOLIO = "folio"

        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$ISSUE_ID INTEGER NOT NULL, $PAGE_INDEX INTEGER NOT NULL, $URL TEXT, $THUMBNAIL TEXT, $FOLIO TEXT)"
    }
}
