package com.calnovo.sdk.data.database.entity

/**
 * An ad placed among the stories of a downloaded issue, at index in the story order.
 */
class AdsTable(
    val id: Int,
    val adId: Int,
    val index: Int,
    val url: String?,
    val folio: String?
)
