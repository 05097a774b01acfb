/*
 * Function-typed values turn library issues into archive request DTOs and SDK bookmarks into
 * BookmarkItem models. Both bookmark mappers turn an optional LibraryIssueTable into an IssueItem
 * through MAP_LIBRARY_ISSUE_DATABASE_TABLE and leave issueItem null without one. Both derive
 * uniqueBookmarkId with getStoryId.
 */
package com.calnovo.baseapplication.common.domain.mapper

import app.domain.interactor.ArchiveStateDto
import com.calnovo.api.webservice.model.response.AccessTypeDto
import com.calnovo.api.webservice.model.response.ArchiveIssueDto
import com.calnovo.database_app.mapper.MAP_LIBRARY_ISSUE_DATABASE_TABLE
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.sdk.CalnovoProPreferences.IssueViewIdentifier
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import app.core.base.common.presentation.library.model.BookmarkItem
import app.library.model.IssueItem

/**
 * Leaves isCheckout to ArchiveStateDto's default, unlike mapArchiveDto.
 */
val mapIssueIdentifierToArchiveDto: (IssueViewIdentifier, Boolean) -> ArchiveStateDto =
    { issueViewIdentifier: IssueViewIdentifier, isArchived: Boolean ->
      ArchiveStateDto(
          publicationId = issueViewIdentifier.publicationId,
          issuedId = issueViewIdentifier.issueId,
          archived = isArchived
      )
    }

/**
 * Carries the item's checkout flag along with its archive state.
 */
val mapArchiveDto: (IssueItem) -> ArchiveStateDto = { issueItem ->
  ArchiveStateDto(
      publicationId = issueItem.publicationId,
      issuedId = issueItem.issueId,
      archived = issueItem.isArchived,
      isCheckout = issueItem.isCheckout
  )
}

/**
 * processRequestId is stored as userId, and isArchived is always 1.
 */
val mapArchiveIssueDto: (LibraryIssueTable, Long) -> ArchiveIssueDto = { libraryIssueTable, processRequestId ->
  var entitlementId = 0L
  // 0: no entitlement, 1: in-app purchase, 2: checkout
  var billingType = 0
  when (libraryIssueTable.accessType) {
    AccessTypeDto.ENTITLEMENT.ordinal -> {
      entitlementId = libraryIssueTable.entitlementId
      billingType = 1
    }
    AccessTypeDto.CHECKOUT.ordinal -> {
      entitlementId = libraryIssueTable.checkoutId
      billingType = 2
    }
  }
  ArchiveIssueDto(
      entitlementId = entitlementId,
      billingType = billingType,
      userId = processRequestId,
      isArchived = 1
  )
}

/**
 * Pdf bookmarks have no story, so pdfIndex fills the first slot of getStoryId, and createdAt takes
 * the bookmark's updatedAt. Objects.hash yields 961 + 31*first + second, so pdfIndex 3 with
 * bookmark id 10 gives 1064.
 */
val mapPdfBookmark: (pdfBookmark: PdfBookmark, libraryIssue: LibraryIssueTable?) ->
BookmarkItem = { pdfBookmark, libraryIssue ->
  BookmarkItem(
      bookmarkId = pdfBookmark.pdfBookmarkId,
      issueItem = libraryIssue?.let { MAP_LIBRARY_ISSUE_DATABASE_TABLE(it).toIssueItem() },
      publicationId = pdfBookmark.publicationId,
      issueId = pdfBookmark.issueId,
      pdfIndex = pdfBookmark.pdfIndex,
      publicationName = pdfBookmark.publicationName,
      issueName = pdfBookmark.issueName,
      issueCover = pdfBookmark.issueCover,
      pdfThumbnail = pdfBookmark.pdfThumbnail,
      folioName = pdfBookmark.folioNumber,
      createdAt = pdfBookmark.updatedAt,
      publishDate = pdfBookmark.publishDate,
      isPdf = true,
      uniqueBookmarkId = getStoryId(pdfBookmark.pdfIndex, pdfBookmark.pdfBookmarkId),
      ownerId = pdfBookmark.ownerId,
      ownerFingerPrint = pdfBookmark.fingerprint
  )
}

/**
 * folioName is blank and isPdf is false here, which sets story items apart from pdf items.
 */
val mapStoryBookmark: (storyBookmark: StoryBookmark, libraryIssue: LibraryIssueTable?) ->
BookmarkItem = { storyBookmark, libraryIssue ->
  BookmarkItem(bookmarkId = storyBookmark.bookmarkId,
      issueItem = libraryIssue?.let { MAP_LIBRARY_ISSUE_DATABASE_TABLE(it).toIssueItem() },
      publicationId = storyBookmark.publicationId,
      issueId = storyBookmark.issueId,
      storyId = storyBookmark.storyId,
      publicationName = storyBookmark.publicationName,
      issueName = storyBookmark.issueName,
      storyThumbnail = storyBookmark.storyThumbnail,
      folioName = "",
      storyTitle = storyBookmark.storyTitle,
      issueCover = storyBookmark.issueCover,
      createdAt = storyBookmark.createdAt,
      publishDate = storyBookmark.publishDate,
      isPdf = false,
      uniqueBookmarkId = getStoryId(storyBookmark.storyId, storyBookmark.bookmarkId),
      ownerId = storyBookmark.ownerId,
      ownerFingerPrint = storyBookmark.fingerprint)
}

/**
 * Combines the two ids into one hash, for any ids; different pairs rarely collide.
 */
fun getStoryId(storyId: Int, bookmarkId: Int): Int = java.util.Objects.hash(storyId, bookmarkId)
