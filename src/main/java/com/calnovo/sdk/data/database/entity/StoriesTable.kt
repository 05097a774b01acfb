package com.calnovo.sdk.data.database.entity

/**
 * A story of a downloaded issue, at index in the issue's story order, with the ads placed around
 * it.
 */
class StoriesTable(
    val id: Int,
    val storyId: Int,
    val index: Int,
    val thumbnail: String?,
    val title: String?,
    val issue: IssueTable,
    val ads: List<AdsTable>?
)
