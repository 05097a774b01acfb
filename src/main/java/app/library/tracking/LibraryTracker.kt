/*
 * Sends the library's download start and stop actions to the analytics tracker, each with the same
 * two parameters from params.
 */
package app.library.tracking

import android.util.SparseArray
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

/**
 * The library's analytics actions.
 */
class LibraryTracker(private val analyticsTracker: AnalyticsTracker) {

    fun trackActionDownloadStarted(publicationId: Int, issueId: Int) {
        analyticsTracker.trackAction(R.string.an_action_library_download_started, params(publicationId, issueId))
    }

    fun trackActionDownloadStopped(publicationId: Int, issueId: Int) {
        analyticsTracker.trackAction(R.string.an_action_library_download_stopped, params(publicationId, issueId))
    }

    /**
     * Keys are string resource ids, not the strings themselves. Values are decimal text, so issue
     * 42 is sent as "42".
     */
    private fun params(publicationId: Int, issueId: Int) = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, publicationId.toString())
        put(R.string.an_param_issue_id, issueId.toString())
    }
}
