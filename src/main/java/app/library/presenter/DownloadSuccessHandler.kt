/*
 * Success callback for a download. It marks realIssueItem as DOWNLOAD_COMPLETED, then asks the
 * presenter to refresh so the view shows it.
 */
package app.library.presenter

import app.library.model.DownloadStatus
import app.library.model.IssueItem

class DownloadSuccessHandler(
        private val presenter: LibraryPresenter,
        private val realIssueItem: IssueItem,
        private val issueItem: IssueItem
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        realIssueItem.downloadStatus = DownloadStatus.DOWNLOAD_COMPLETED
        presenter.onItemsChanged()
    }
}
