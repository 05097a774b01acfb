package com.calnovo.sdk.data.database.entity

/**
 * A PDF page of a downloaded issue; index is its place in the issue.
 */
class PdfTable(val id: Int, val index: Int)
