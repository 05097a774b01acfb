/*
 * Handles the issue "more info" screen by pure delegation. Tapping a category opens that
 * category's issue list, and the category-click event and screen views are forwarded unchanged to
 * the analytics tracker. The presenter holds no state of its own, so its calls may be made in any
 * order.
 */
package app.issue.presenter

import app.domain.interactor.AnalyticsTracker2
import app.issue.contract.IssueMoreInfoContract
import app.navigation.Navigator

class IssueMoreInfoPresenter(
    private val issueMoreInfoInteractor: AnalyticsTracker2,
    private val navigator: Navigator
) : IssueMoreInfoContract {

    override fun navigateToIssueCategory(categoryId: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(categoryId, categoryTitle)
    }

    override fun trackEventClickCategoryIssueProfile(
        publicationId: String,
        issueId: String,
        categoryId: String
    ) {
        issueMoreInfoInteractor.trackEventClickCategoryIssueProfile(
            publicationId,
            issueId,
            categoryId
        )
    }

    override fun trackScreen(publicationId: String, issueId: String) {
        issueMoreInfoInteractor.trackScreen(
            publicationId,
            issueId
        )
    }
}
