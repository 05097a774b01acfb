package com.calnovo.sdk.data.database.entity

/**
 * Links a story to a PDF page it is printed on; a story printed over several pages has one link
 * per page.
 */
class StoryPdfTable(val story: StoriesTable?, val page: PdfTable?) {
    companion object {
        const val TABLE = "story_pdf"
        const val ID = "_id"
        const val ISSUE_ID = "issue_id"
        const val STORY_ID = "story_id"
        const val PAGE_INDEX = "page_index"

        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$ISSUE_ID INTEGER NOT NULL, $STORY_ID INTEGER NOT NULL, $PAGE_INDEX INTEGER NOT NULL)"
    }
}
