package com.calnovo.sdk.data.database.entity

/**
 * The publication of a downloaded issue, kept in the row.
 */
class PublicationTable(val id: Int, val name: String)
