/*
 * Checkout record: id, checked-out and archived flags, optional archive text.
 */
package com.calnovo.database_app.model.ddo

data class LibraryIssueItemCheckoutDdo(
    val id: Long,
    val isCheckedOut: Boolean,
    val archived: Boolean,
    val archivedAt: String?
)
