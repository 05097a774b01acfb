/*
 * Declares tracking calls for screen views and category issue profile clicks.
 */
package app.domain.interactor

interface CategoryTrackingInteractor {

    fun trackScreen(screenId: String, title: String)

    fun trackEventClickCategoryIssueProfile(category: String, issue: String, profileId: String)
}
