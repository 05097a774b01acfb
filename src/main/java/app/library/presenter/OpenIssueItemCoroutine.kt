/*
 * Suspending callable that opens the reader using realIssueItem's ids but issueItem's checkout
 * flag.
 */
package app.library.presenter

import app.library.model.IssueItem

class OpenIssueItemCoroutine(
    private val presenter: LibraryPresenter,
    private val realIssueItem: IssueItem,
    private val issueItem: IssueItem
) {
    suspend operator fun invoke() {
        presenter.calnovoSdkInteractor.openReader(
            realIssueItem.publicationId,
            realIssueItem.issueId,
            issueItem.isCheckout
        )
    }
}
