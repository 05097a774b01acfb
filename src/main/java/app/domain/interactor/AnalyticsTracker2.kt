package app.domain.interactor

/**
 * Tracking of the issue more-info screen; ids are passed as plain strings.
 */
interface AnalyticsTracker2 {
    fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String)
    fun trackScreen(publicationId: String, issueId: String)
}
