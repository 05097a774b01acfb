package com.calnovo.database_app.model.ddo

/**
 * A library issue as read from the database; id is the row id.
 */
data class IssueDatabaseDdo(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val issueLegacyId: Int,
    val name: String,
    val publicationName: String,
    val coverImage: String,
    val publishDate: String?,
    val entitledAt: String?,
    val isHasPdf: Boolean,
    val isHasXml: Boolean,
    val isAllowPdf: Boolean,
    val isAllowXml: Boolean,
    val isExpired: Boolean,
    val accessType: Int,
    val isRightToLeft: Boolean,
    val isArchived: Boolean
)
