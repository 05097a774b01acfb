package com.calnovo.database_app.model.ddo

/**
 * status holds an EntitlementStatus code.
 */
data class LibraryIssueItemEntitlementDdo(
    val id: Long,
    val status: Int,
    val archived: Boolean,
    val archivedAt: String?
)
