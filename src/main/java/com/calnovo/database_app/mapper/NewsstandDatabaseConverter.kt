/*
 * Translates between the app database and the data objects for newsstands and library issues.
 * Library rows are read into LibraryIssueTable elsewhere and turned into IssueDatabaseDdo by the
 * function value below, with null text columns becoming empty strings. NewsstandDatabaseConverter
 * writes a newsstand or a synced library item as ContentValues and reads a newsstand back from a
 * cursor. Its companion holds the newsstand column names and the table's CREATE statement. Library
 * rows are written with LibraryIssueTable's own column constants.
 */
package com.calnovo.database_app.mapper

import android.content.ContentValues
import android.database.Cursor
import com.calnovo.database_app.model.EntitlementStatus
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.database_app.model.ddo.IssueDatabaseDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

/**
 * A library issue row as the domain reads it.
 */
val MAP_LIBRARY_ISSUE_DATABASE_TABLE: (LibraryIssueTable) -> IssueDatabaseDdo = { table ->
    IssueDatabaseDdo(
        table.id,
        table.issueId,
        table.publicationId,
        table.issueLegacyId,
        table.name.orEmpty(),
        table.publicationName.orEmpty(),
        table.coverImage.orEmpty(),
        table.publishDate,
        table.entitledAt,
        table.isHasPdf,
        table.isHasXml,
        table.isAllowPdf,
        table.isAllowXml,
        table.isExpired,
        table.accessType,
        table.isRightToLeft,
        table.isArchived
    )
}

/**
 * Converts between the newsstand data objects and the rows of the app database.
 */
class NewsstandDatabaseConverter {

    /**
     * Keys are the same constants toNewsstandInfoDdo reads, so a row written here reads back field
     * for field.
     */
    fun toContentValues(newsstand: NewsstandInfoDdo) = ContentValues().apply {
        put(NEWSSTAND_ID, newsstand.id)
        put(NEWSSTAND_PROJECT_ID, newsstand.projectId)
        put(NEWSSTAND_TYPE, newsstand.type)
        put(NEWSSTAND_NAME, newsstand.name)
        put(NEWSSTAND_INTERNAL_NAME, newsstand.internalName)
        put(NEWSSTAND_CATALOG_ID, newsstand.catalogId)
        put(NEWSSTAND_CURRENCY_CODE, newsstand.currencyCode)
        put(NEWSSTAND_LOCALE_CODE, newsstand.localeCode)
        put(NEWSSTAND_LANGUAGE_CODE, newsstand.languageCode)
    }

    /**
     * The cursor must already be on a row, and getColumnIndexOrThrow throws
     * IllegalArgumentException when the query left a column out.
     */
    fun toNewsstandInfoDdo(cursor: Cursor) = with(cursor) {
        // Arguments are positional, so their order must follow NewsstandInfoDdo's constructor.
        NewsstandInfoDdo(
            getInt(getColumnIndexOrThrow(NEWSSTAND_ID)),
            getInt(getColumnIndexOrThrow(NEWSSTAND_PROJECT_ID)),
            getInt(getColumnIndexOrThrow(NEWSSTAND_TYPE)),
            getString(getColumnIndexOrThrow(NEWSSTAND_NAME)),
            getString(getColumnIndexOrThrow(NEWSSTAND_INTERNAL_NAME)),
            getInt(getColumnIndexOrThrow(NEWSSTAND_CATALOG_ID)),
            getString(getColumnIndexOrThrow(NEWSSTAND_CURRENCY_CODE)),
            getString(getColumnIndexOrThrow(NEWSSTAND_LOCALE_CODE)),
            getString(getColumnIndexOrThrow(NEWSSTAND_LANGUAGE_CODE))
        )
    }

    /**
     * A synced library item: archived comes from its entitlement or checkout, a checkout no longer
     * checked out is expired, and a right binding (1) reads right to left.
     */
    fun toContentValues(issue: LibraryIssueItemDdo) = ContentValues().apply {
        put(LibraryIssueTable.ISSUE_ID, issue.id)
        // With no publication the NOT NULL column gets 0, which also becomes half of the row's
        // unique (publication_id, issue_id) pair.
        put(LibraryIssueTable.PUBLICATION_ID, issue.publication?.id ?: 0)
        put(LibraryIssueTable.ISSUE_LEGACY_ID, issue.legacyIssueId)
        put(LibraryIssueTable.NAME, issue.name)
        put(LibraryIssueTable.PUBLICATION_NAME, issue.publication?.name)
        put(LibraryIssueTable.COVER_IMAGE, issue.coverImage)
        put(LibraryIssueTable.PUBLISH_DATE, issue.publishDate)
        // The item's addedAt is stored as the entitled_at column.
        put(LibraryIssueTable.ENTITLED_AT, issue.addedAt)
        put(LibraryIssueTable.HAS_PDF, issue.hasPdf)
        put(LibraryIssueTable.HAS_XML, issue.hasXml)
        // A missing publication allows neither PDF nor XML.
        put(LibraryIssueTable.ALLOW_PDF, issue.publication?.allowPdf ?: false)
        put(LibraryIssueTable.ALLOW_XML, issue.publication?.allowXml ?: false)
        // True only when a checkout exists and is no longer checked out; with no checkout, null ==
        // false gives false.
        put(LibraryIssueTable.IS_EXPIRED, issue.checkout?.isCheckedOut == false)
        put(LibraryIssueTable.ACCESS_TYPE, issue.accessType)
        // Binding 1 gives true; any other binding, null included, gives false.
        put(LibraryIssueTable.IS_RIGHT_TO_LEFT, issue.binding == RIGHT_BINDING)
        // 0 stands for no entitlement or checkout, the same as the columns' defaults.
        put(LibraryIssueTable.ENTITLEMENT_ID, issue.entitlement?.id ?: 0L)
        put(LibraryIssueTable.CHECKOUT_ID, issue.checkout?.id ?: 0L)
        // The entitlement's value wins; the checkout is asked only when the entitlement gives
        // none, and false is the last resort.
        put(
            LibraryIssueTable.IS_ARCHIVED,
            issue.entitlement?.archived ?: issue.checkout?.archived ?: false
        )
        // Every item written here is marked as synchronized.
        put(LibraryIssueTable.IS_SYNCHRONIZED, true)
        // The column is NOT NULL with no default, so a value is always put; with no entitlement it
        // is ACTIVE's ordinal, 1. status_notified is never put, so an insert takes its default 0
        // and an update leaves it as it was.
        put(
            LibraryIssueTable.ENTITLEMENT_STATUS,
            issue.entitlement?.status ?: EntitlementStatus.ACTIVE.ordinal
        )
    }

    companion object {
        const val NEWSSTAND_TABLE = "newsstand"
        const val NEWSSTAND_ID = "_id"
        const val NEWSSTAND_PROJECT_ID = "project_id"
        const val NEWSSTAND_TYPE = "type"
        const val NEWSSTAND_NAME = "name"
        const val NEWSSTAND_INTERNAL_NAME = "internal_name"
        const val NEWSSTAND_CATALOG_ID = "catalog_id"
        const val NEWSSTAND_CURRENCY_CODE = "currency_code"
        const val NEWSSTAND_LOCALE_CODE = "locale_code"
        const val NEWSSTAND_LANGUAGE_CODE = "language_code"

        /**
         * _id is the primary key; project_id, type, catalog_id and locale_code must be present in
         * every insert.
         */
        const val NEWSSTAND_CREATE = "CREATE TABLE $NEWSSTAND_TABLE ($NEWSSTAND_ID INTEGER PRIMARY KEY, " +
            "$NEWSSTAND_PROJECT_ID INTEGER NOT NULL, $NEWSSTAND_TYPE INTEGER NOT NULL, " +
            "$NEWSSTAND_NAME TEXT, $NEWSSTAND_INTERNAL_NAME TEXT, $NEWSSTAND_CATALOG_ID INTEGER NOT NULL, " +
            "$NEWSSTAND_CURRENCY_CODE TEXT, $NEWSSTAND_LOCALE_CODE TEXT NOT NULL, $NEWSSTAND_LANGUAGE_CODE TEXT)"

        private const val RIGHT_BINDING = 1

        /**
         * Keeps the rows' order, one IssueDatabaseDdo per row.
         */
        fun convertLibraryIssueTableToDomainObject(libraryIssues: List<LibraryIssueTable>) =
            libraryIssues.map(MAP_LIBRARY_ISSUE_DATABASE_TABLE)
    }
}
