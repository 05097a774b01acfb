/*
 * Fills one library row from an issue: the cover image, the publication and issue names, and a
 * download status area. updateStatus maps the item's DownloadStatus to one of several private view
 * setups. Each setup sets the visibility of the progress container, the error container and the
 * downloaded indicator, and where shown, the progress button mode and the description text. The
 * in-progress and error setups read the SDK download preference on every bind. When downloads are
 * not allowed, both show a paused state at zero progress.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import androidx.core.view.ViewCompat
import app.library.model.DownloadStatus
import app.library.model.IssueItem
import app.ui.binding.ItemLibrarySingleIssueBinding
import app.resources.hide
import app.core.ui.presentation.extensions.load
import app.resources.show
import app.core.ui.presentation.extensions.toImageUrl
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.transformation.ExpiredCheckoutTransformation
import com.calnovo.sdk.CalnovoPro

class IssueViewHolder2(val viewBinding: ItemLibrarySingleIssueBinding) :
        BaseViewHolder(viewBinding.root) {

    /**
     * The settled downloaded state shows only the indicator and no progress text, unlike the
     * just-downloaded view.
     */
    private fun showEntitlementViewDownloaded() {
        with(viewBinding) {
            downloadProgressContainer.hide()
            errorContainer.hide()
            vIssueDownloadedIndicator.show()
        }
    }

    /**
     * Checks for the paused state first. After that, progress above 0 gives a determinate bar at
     * that value with downloading text, and 0 or less gives an indeterminate queued state. For
     * example, progress 42 sets the bar to 42f.
     */
    private fun showEntitlementViewInProgress(selectedIssue: IssueItem) {
        with(viewBinding) {
            errorContainer.hide()
            downloadProgressContainer.show()
            vIssueDownloadedIndicator.hide()

            if (!CalnovoPro.sdk().preferences.isDownloadAllowed) {
                downloadIssueProgressBtn.setDeterminate()
                downloadIssueProgressBtn.setProgress(0f)
                progressDescription.setText(R.string.zsdk_download_paused)
            } else {
                if (selectedIssue.progress > 0) {
                    downloadIssueProgressBtn.setDeterminate()
                    downloadIssueProgressBtn.setProgress(selectedIssue.progress.toFloat())
                    progressDescription.setText(R.string.my_lib_status_downloading)
                } else {
                    downloadIssueProgressBtn.setIndeterminate()
                    progressDescription.setText(R.string.my_lib_status_queued)
                }
            }
        }
    }

    /**
     * The requested state shows an indeterminate button with the requesting text.
     */
    private fun showEntitlementViewRequestedByUser() {
        with(viewBinding) {
            downloadProgressContainer.show()
            errorContainer.hide()
            vIssueDownloadedIndicator.hide()

            progressDescription.setText(R.string.my_lib_status_requesting)
            downloadIssueProgressBtn.setIndeterminate()
        }
    }

    /**
     * Unlike showEntitlementViewDownloaded, this keeps the progress area visible with a finished
     * button and the downloaded text.
     */
    private fun showEntitlementViewJustDownloaded() {
        with(viewBinding) {
            errorContainer.hide()
            downloadProgressContainer.show()

            downloadIssueProgressBtn.setFinish()
            vIssueDownloadedIndicator.show()
            progressDescription.setText(R.string.my_lib_downloaded)
        }
    }

    /**
     * Hides the progress container, the error container and the downloaded indicator.
     */
    private fun showEntitlementViewNotDownloaded() {
        with(viewBinding) {
            downloadProgressContainer.hide()
            errorContainer.hide()

            vIssueDownloadedIndicator.hide()
        }
    }

    /**
     * Unlike showEntitlementViewError, this always shows the error and never checks the download
     * preference.
     */
    private fun showEntitlementMetadataError() {
        with(viewBinding) {
            downloadProgressContainer.hide()
            errorContainer.show()
            vIssueDownloadedIndicator.hide()

            downloadIssueProgressBtn.setIndeterminate()
            errorDescription.setText(R.string.my_lib_status_error)
        }
    }

    /**
     * When downloads are disallowed, the error is shown as the same paused view that
     * showEntitlementViewInProgress uses.
     */
    private fun showEntitlementViewError() {
        with(viewBinding) {
            if (!CalnovoPro.sdk().preferences.isDownloadAllowed) {
                errorContainer.hide()
                downloadProgressContainer.show()
                vIssueDownloadedIndicator.hide()

                downloadIssueProgressBtn.setDeterminate()
                downloadIssueProgressBtn.setProgress(0f)
                progressDescription.setText(R.string.zsdk_download_paused)
            } else {
                downloadProgressContainer.hide()
                errorContainer.show()
                vIssueDownloadedIndicator.hide()

                downloadIssueProgressBtn.setIndeterminate()
                errorDescription.setText(R.string.my_lib_status_error)
            }
        }
    }

    private fun updateStatus(issue: IssueItem) {
        issue.downloadStatus.let { downloadStatus ->
            when {
                // A download under way goes to the in-progress view, which shows the paused state
                // when downloads are disallowed.
                downloadStatus == DownloadStatus.DOWNLOADING -> {
                    showEntitlementViewInProgress(issue)
                }
                // A download stopped, or not started over mobile data, leaves the issue to download.
                downloadStatus == DownloadStatus.NOT_ALLOWED -> {
                    showEntitlementViewNotDownloaded()
                }
                // READY shows the settled downloaded indicator, and DOWNLOADED further down shows
                // the just-finished state.
                downloadStatus == DownloadStatus.READY -> {
                    showEntitlementViewDownloaded()
                }
                downloadStatus == DownloadStatus.QUEUED -> {
                    showEntitlementViewRequestedByUser()
                }
                // NONE goes to the error view that skips the paused check.
                downloadStatus == DownloadStatus.NONE -> {
                    showEntitlementMetadataError()
                }
                // Both error statuses share one view, which turns into the paused view when
                // downloads are disallowed.
                downloadStatus == DownloadStatus.DOWNLOAD_ERROR || downloadStatus == DownloadStatus.CELLULAR_ERROR -> {
                    showEntitlementViewError()
                }
                downloadStatus == DownloadStatus.NOT_DOWNLOADED -> {
                    showEntitlementViewNotDownloaded()
                }
                // A status that matches none of these branches changes nothing, and the row keeps
                // what the holder's previous bind set.
                downloadStatus == DownloadStatus.DOWNLOADED -> {
                    showEntitlementViewJustDownloaded()
                }
            }
        }
    }

    fun bind(issue: IssueItem) {
        val imageUrl = if (issue.coverImage.isNotEmpty()) issue.coverImage else ""
        // The cover URL also serves as the cover view's transition name.
        ViewCompat.setTransitionName(viewBinding.ivCover, imageUrl)
        // Expired checkouts load their cover through ExpiredCheckoutTransformation, and all other
        // covers load plainly.
        if (issue.isAnExpiredCheckout) {
            viewBinding.ivCover.load(imageUrl.toImageUrl(), ExpiredCheckoutTransformation())
        } else {
            viewBinding.ivCover.load(imageUrl.toImageUrl())
        }
        viewBinding.tvPublicationName.text = issue.publicationName
        viewBinding.tvIssueName.text = issue.name
        // The status is applied last, after the image and texts.
        updateStatus(issue)
    }
}
