/*
 * Acts as a function value that handles a failure while opening an issue. An expired checkout only
 * shows an offline-checkout error. Any other error goes to the presenter. A mobile-data refusal
 * then marks the issue NOT_ALLOWED at zero progress. Other errors reset it to NONE and schedule
 * hiding the error.
 */
package app.library.presenter

import app.library.model.DownloadStatus
import app.library.model.IssueItem
import com.calnovo.common.domain.exception.CalnovoErrorType

class OpenIssueErrorHandler(
    private val presenter: LibraryPresenter,
    private val realIssueItem: IssueItem,
    private val issueItem: IssueItem
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it is CalnovoErrorType.CheckoutExpiredException) {
            presenter.view.showUserOfflineForReadingACheckoutError()
        } else {
            presenter.onOpenIssueRequestError(realIssueItem, it)

            if (it is CalnovoErrorType.MobileDataDownloadNotAllowed) {
                presenter.updateIssueViewDownloadStatus(
                    realIssueItem.issueId, DownloadStatus.NOT_ALLOWED, 0f
                )
            } else {
                realIssueItem.downloadStatus = DownloadStatus.NONE

                presenter.launchHideErrorCoroutine(realIssueItem.publicationId, realIssueItem.issueId)
            }

            // This call runs after both non-checkout branches, so the item list is refreshed after
            // either status change.
            presenter.onItemsChanged()
        }
    }
}
