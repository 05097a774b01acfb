package com.calnovo.sdk.presentation.download.view.model

import com.calnovo.common.domain.exception.CalnovoException

/**
 * Told of each issue download's course, on the main thread; progress runs from 0 to 1.
 */
interface DownloaderListener {

    fun onIssueStarted(publicationId: Int, issueId: Int)

    fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float)

    /**
     * The download waits for Wi-Fi, the user keeping downloads off mobile data.
     */
    fun onIssuePaused(publicationId: Int, issueId: Int)

    /**
     * The download was cancelled and its files removed.
     */
    fun onIssueStopped(publicationId: Int, issueId: Int)

    fun onIssueCompleted(publicationId: Int, issueId: Int)

    fun onIssueError(publicationId: Int, issueId: Int, exception: CalnovoException)
}
