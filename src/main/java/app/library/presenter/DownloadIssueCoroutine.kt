/*
 * Starts the SDK download of realIssueItem, passing whether it is a checkout, and returns the
 * call's result unchanged.
 */
package app.library.presenter

import app.library.model.IssueItem

class DownloadIssueCoroutine(
        private val presenter: LibraryPresenter,
        private val realIssueItem: IssueItem,
        private val issueItem: IssueItem
) {
    suspend operator fun invoke() = presenter.calnovoSdkInteractor.downloadIssue(realIssueItem.issueId, realIssueItem.isCheckout)
}
