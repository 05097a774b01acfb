/*
 * Turns a failed issue download into a new download status and, in some cases, a message to the
 * user. Each branch writes only to realIssueItem and always ends with presenter.onItemsChanged, so
 * the view shows the new status.
 */
package app.library.presenter

import com.calnovo.common.domain.exception.CalnovoErrorType.CheckoutExpiredException
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed
import app.library.model.DownloadStatus
import app.library.model.IssueItem

class DownloadErrorHandler(
        private val presenter: LibraryPresenter,
        private val realIssueItem: IssueItem,
        private val issueItem: IssueItem
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        when (p1) {
            is CheckoutExpiredException -> {
                realIssueItem.downloadStatus = DownloadStatus.NONE
                presenter.view.showUserOfflineForReadingACheckoutError()
                presenter.onItemsChanged()
            }

            is MobileDataDownloadNotAllowed -> {
                realIssueItem.downloadStatus = DownloadStatus.CELLULAR_ERROR
                // The cellular message appears only when no item in itemsToDownloadList is still
                // QUEUED. For example, with three items, two QUEUED and one failing, nothing is
                // shown yet. An empty list also counts as all done, so the message is shown.
                val allDownloadErrors = presenter.itemsToDownloadList.all { it.downloadStatus != DownloadStatus.QUEUED }
                if (allDownloadErrors) {
                    presenter.view.showForbiddenDownloadByUserPreferencesError(realIssueItem)
                }
                presenter.onItemsChanged()
            }

            else -> {
                // For any other error, launchHideErrorCoroutine gets the publication and issue IDs
                // before the status is reset to NONE.
                presenter.launchHideErrorCoroutine(
                        realIssueItem.publicationId,
                        realIssueItem.issueId)
                realIssueItem.downloadStatus = DownloadStatus.NONE
                presenter.onItemsChanged()
            }
        }
    }
}
