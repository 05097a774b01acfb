package com.calnovo.sdk.data.database.entity

/**
 * A story of a downloaded issue, at index in the issue's story order, with the ads placed around
 * it; url is where its HTML is served, pageIndex the page it starts on.
 */
class StoriesTable(
    val id: Int,
    val storyId: Int,
    val index: Int,
    val thumbnail: String?,
    val title: String?,
    val issue: IssueTable,
    val ads: List<AdsTable>?,
    val section: String? = null,
    val pageRange: String? = null,
    val pageIndex: Int? = null,
    val url: String = ""
) {
    companion object {
        const val TABLE = "story"
        const val ID = "_id"
        const val ISSUE_ID = "issue_id"
        const val STORY_ID = "story_id"
        const val STORY_INDEX = "story_index"
        const val TITLE = "title"
        const val SECTION = "section"
        const val THUMBNAIL = "thumbnail"
        const val PAGE_RANGE = "page_range"
        const val PAGE_INDEX = "page_index"
        const val URL = "url"

        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$ISSUE_ID INTEGER NOT NULL, $STORY_ID INTEGER NOT NULL, $STORY_INDEX INTEGER NOT NULL, $TITLE TEXT, " +
            "$SECTION TEXT, $THUMBNAIL TEXT, $PAGE_RANGE TEXT, $PAGE_INDEX INTEGER, $URL TEXT)"
    }
}
