package app.initialization.repository

import analytics.tracking.Tracker
import com.calnovo.sdk.CalnovoProPreferences

/**
 * Starts the reader SDK for the app: its configuration with the app's trackers, then the SDK.
 */
interface ReaderSdkContract {
    fun addAnalyticTracker(tracker: Tracker)
    fun initializeReader()
    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
