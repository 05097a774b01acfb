package app.domain.interactor

import app.lib.analytics.data.tracker.Analytics

/**
 * Sends an error to the trackers that log errors (the crash reporter).
 */
class ErrorLogRepository : ErrorReporter {

    override fun sendError(title: String, issueType: String, throwable: Throwable?) =
        Analytics.logError(title, issueType, throwable)
}
