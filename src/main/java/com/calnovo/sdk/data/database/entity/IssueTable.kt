package com.calnovo.sdk.data.database.entity

/**
 * A downloaded issue of the reader's content.
 */
class IssueTable(val coverImage: String)
