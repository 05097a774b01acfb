/*
 * Maps bookmarks between three shapes: the database rows, the server's BookmarkDto, and the app's
 * PdfBookmark and StoryBookmark beans. Reading goes from row to bean and from server form to bean,
 * and writing goes from bean to row and from bean to server form, each copying field by field.
 * Deletion travels only as the row's status, and the row's id only from row to bean, so neither
 * survives a round trip through the server form.
 */
package com.calnovo.sdk.domain.model.mapper

import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.FileSystemRepository

/**
 * Type tags on the server form that tell a page bookmark from a story one.
 */
private const val TYPE_PDF = "PDF"
private const val TYPE_TEXT = "TEXT"

/**
 * Turns bookmarks between their stored rows, their server form and the form the app sees.
 */
object BookmarkConverter {

    fun mapToPdfBookmark(table: BookmarkPdfTable) = PdfBookmark().apply {
        pdfBookmarkId = table.id
        publicationId = table.publicationId
        issueId = table.issueId
        pdfIndex = table.pageIndex
        publicationName = table.publicationName
        issueName = table.issueName
        issueCover = table.issueCover
        pdfThumbnail = table.thumbnail
        folioNumber = table.folioNumber
        publishDate = table.publishDate
        createdAt = table.creationDate
        updatedAt = table.modificationDate
        // Status 0 marks a deleted row, and any other status reads as live.
        isDeleted = table.status == 0
        ownerId = table.ownerId
        fingerprint = table.fingerprint
    }

    fun mapToStoryBookmark(table: BookmarkStoryTable) = StoryBookmark().apply {
        bookmarkId = table.id
        publicationId = table.publicationId
        issueId = table.issueId
        storyId = table.storyId
        storyTitle = table.storyTitle
        storyThumbnail = table.thumbnail
        publicationName = table.publicationName
        issueName = table.issueName
        issueCover = table.issueCover
        publishDate = table.publishDate
        createdAt = table.creationDate
        updatedAt = table.modificationDate
        isDeleted = table.status == 0
        ownerId = table.ownerId
        fingerprint = table.fingerprint
    }

    /**
     * Throws when the server's bookmark has no page.
     */
    fun mapToPdfBookmark(dto: BookmarkDto) = PdfBookmark().apply {
        // The id, owner and deleted flag are not set here, so they keep 0, 0 and false.
        publicationId = dto.publicationId
        issueId = dto.issueId
        // requireNotNull throws IllegalArgumentException, so a caller mapping a list through this
        // stops at the first bookmark without a page.
        pdfIndex = requireNotNull(dto.pageIndex)
        publicationName = dto.publicationName
        issueName = dto.issueName
        issueCover = dto.issueCover
        pdfThumbnail = dto.thumbnail
        folioNumber = dto.folio
        publishDate = dto.publishDate
        createdAt = dto.createdAt
        updatedAt = dto.updatedAt
        // The server's uuid becomes the fingerprint that the store replaces rows by.
        fingerprint = dto.uuid
    }

    /**
     * Throws when the server's bookmark has no story.
     */
    fun mapToStoryBookmark(dto: BookmarkDto) = StoryBookmark().apply {
        publicationId = dto.publicationId
        issueId = dto.issueId
        storyId = requireNotNull(dto.storyId)
        storyTitle = dto.storyTitle
        storyThumbnail = dto.thumbnail
        publicationName = dto.publicationName
        issueName = dto.issueName
        issueCover = dto.issueCover
        publishDate = dto.publishDate
        createdAt = dto.createdAt
        updatedAt = dto.updatedAt
        fingerprint = dto.uuid
    }

    /**
     * projectId fills the row's first slot; the bean's own id and deleted flag are not passed.
     */
    fun mapToPdfBookmarkTable(bookmark: PdfBookmark, projectId: Int) = with(bookmark) {
        BookmarkPdfTable(
            projectId, ownerId, publicationId, issueId, pdfIndex, publicationName, issueName, issueCover,
            pdfThumbnail, folioNumber, publishDate, createdAt, updatedAt, fingerprint
        )
    }

    fun mapToStoryBookmarkTable(bookmark: StoryBookmark, projectId: Int) = with(bookmark) {
        BookmarkStoryTable(
            projectId, ownerId, publicationId, issueId, storyId, publicationName, issueName, issueCover,
            storyThumbnail, storyTitle, publishDate, createdAt, updatedAt, fingerprint
        )
    }

    /**
     * A page's thumbnail already on the device is pointed at in place of its address.
     */
    fun convertPdfBookmarks(tables: List<BookmarkPdfTable>, fileSystemRepository: FileSystemRepository): List<PdfBookmark?> =
        tables.map { table ->
            mapToPdfBookmark(table).apply {
                // This is one file lookup per bookmark: publication 7, issue 30, page 4 checks
                // that page's thumbnail file and, if it exists, points the bookmark at it.
                val local = fileSystemRepository.getPdfThumbnailFile(publicationId, issueId, pdfIndex)
                if (local.exists()) pdfThumbnail = local.absolutePath
            }
        }

    fun convertStoryBookmarks(tables: List<BookmarkStoryTable>, fileSystemRepository: FileSystemRepository): List<StoryBookmark?> =
        tables.map { mapToStoryBookmark(it) }

    /**
     * Page and story bookmarks share the server form and are told apart by the type tag; each
     * fills null where the other kind's page or story fields go.
     */
    fun mapToDto(bookmark: PdfBookmark) = with(bookmark) {
        BookmarkDto(
            fingerprint ?: "", TYPE_PDF, publicationId, issueId, pdfIndex, null, publicationName, issueName,
            issueCover, pdfThumbnail, null, folioNumber, publishDate, createdAt, updatedAt
        )
    }

    fun mapToDto(bookmark: StoryBookmark) = with(bookmark) {
        BookmarkDto(
            fingerprint ?: "", TYPE_TEXT, publicationId, issueId, null, storyId, publicationName, issueName,
            issueCover, storyThumbnail, storyTitle, null, publishDate, createdAt, updatedAt
        )
    }
}
