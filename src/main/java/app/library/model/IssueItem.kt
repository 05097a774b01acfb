/*
 * Holds one library issue as a parcelable data class. Size, progress, archived flag and download
 * status are vars, so they can change on the same object; the other fields are fixed when it is
 * built. The three flags below are computed on each read from the access type, expiry flag and
 * download status.
 */
package app.library.model

import android.os.Parcelable
import app.base.main.common.presentation.library.model.access.AccessType
import app.base.main.common.presentation.library.model.access.AccessTypeTwo
import app.core.base.presentation.library.model.items.LibraryItem
import kotlinx.android.parcel.Parcelize

/**
 * An issue of the user's library, from the library table, with its download state from the
 * reader SDK.
 */
@Parcelize
data class IssueItem(
    val id: Int,
    override val issueId: Int,
    override val publicationId: Int,
    val issueLegacyId: Int,
    override val name: String,
    override val publicationName: String,
    val coverImage: String,
    val publishDate: String?,
    val entitledAt: String?,
    val isHasPdf: Boolean,
    val isHasXml: Boolean,
    val isAllowPdf: Boolean,
    val isAllowXml: Boolean,
    val isExpired: Boolean,
    val accessType: AccessType,
    var size: Long,
    var progress: Float,
    val isRightToLeft: Boolean,
    var isArchived: Boolean,
    var downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED
) : LibraryItem(), Parcelable {

    /**
     * True only when accessType equals AccessTypeTwo; any other access type is not a checkout.
     */
    val isCheckout: Boolean
        get() = accessType == AccessTypeTwo

    /**
     * Needs both flags, so an expired issue under another access type gives false.
     */
    val isAnExpiredCheckout: Boolean
        get() = isCheckout && isExpired

    /**
     * Three of the twelve statuses count as downloaded. QUEUED, DOWNLOADING, PAUSED and every
     * error status give false.
     */
    val isDownloaded: Boolean
        get() = downloadStatus == DownloadStatus.READY || downloadStatus == DownloadStatus.DOWNLOADED ||
            downloadStatus == DownloadStatus.DOWNLOAD_COMPLETED
}
