package com.calnovo.database_app.model.ddo

/**
 * One users/{uid}/library_issues item, ready to be stored. Dates are the server's text.
 */
data class LibraryIssueItemDdo(
    val id: Int,
    val name: String?,
    val coverImage: String?,
    val coverDate: String?,
    val publishDate: String?,
    val legacyIssueId: Int,
    val preview: Int,
    val hasXml: Boolean,
    val hasPdf: Boolean,
    val binding: Int,
    val status: Int,
    val isAllow: Boolean,
    val accessType: Int,
    val addedAt: String?,
    val publication: LibraryIssueItemPublicationDdo?,
    val entitlement: LibraryIssueItemEntitlementDdo?,
    val checkout: LibraryIssueItemCheckoutDdo?
)
