package com.calnovo.sdk.data.database.entity

/**
 * An ad placed among the stories of a downloaded issue, at index in the story order, beside the
 * story storyId.
 */
class AdsTable(
    val id: Int,
    val adId: Int,
    val index: Int,
    val url: String?,
    val folio: String?,
    val issueId: Int = 0,
    val storyId: Int = 0
) {
    companion object {
        const val TABLE = "ad"
        const val ID = "_id"
        const val ISSUE_ID = "issue_id"
        const val STORY_ID = "story_id"
        const val AD_ID = "ad_id"
        const val AD_INDEX = "ad_index"
        const val URL = "url"
        const val FOLIO = "folio"

        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$ISSUE_ID INTEGER NOT NULL, $STORY_ID INTEGER NOT NULL, $AD_ID INTEGER NOT NULL, " +
            "$AD_INDEX INTEGER NOT NULL, $URL TEXT, $FOLIO TEXT)"
    }
}
