/*
 * Through the presenter held by onErrorCoroutine, sets the issue with onErrorCoroutine.issueId to
 * DOWNLOAD_ERROR and passes 0f as the last argument.
 */
package app.library.presenter

import app.library.model.DownloadStatus
import app.library.presenter.LibraryPresenter.OnErrorCoroutine

class ResetDownloadStatusCoroutine(
        private val onErrorCoroutine: OnErrorCoroutine
) {
    suspend operator fun invoke() = onErrorCoroutine.presenter.updateIssueViewDownloadStatus(
            onErrorCoroutine.issueId,
            DownloadStatus.DOWNLOAD_ERROR,
            0f
    )
}
