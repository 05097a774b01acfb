package app.core.base.common.presentation.library.model

import app.core.base.presentation.library.model.items.LibraryItem
import app.library.model.IssueItem
import java.util.Date

/**
 * A bookmark of the user's library, on a page (isPdf, with pdfIndex) or on a story (storyId), with
 * the library's issue it is in when the library has it.
 */
class BookmarkItem(
    val bookmarkId: Int,
    val issueItem: IssueItem?,
    override val publicationId: Int,
    override val issueId: Int,
    val pdfIndex: Int? = null,
    val storyId: Int? = null,
    override val publicationName: String,
    val issueName: String,
    val issueCover: String?,
    val pdfThumbnail: String? = null,
    val storyThumbnail: String? = null,
    val storyTitle: String? = null,
    val folioName: String?,
    val createdAt: Date,
    val publishDate: String?,
    val isPdf: Boolean,
    val uniqueBookmarkId: Int,
    val ownerId: Long,
    val ownerFingerPrint: String?
) : LibraryItem() {

    override val name: String
        get() = issueName

    /**
     * The bookmark's issue was checked out, and the checkout ended.
     */
    val isFromAnExpiredCheckout: Boolean
        get() = issueItem?.isAnExpiredCheckout == true
}
