package app.issue.contract

import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * The issue more-info screen's presenter: opening a category's list and tracking.
 */
interface IssueMoreInfoContract : MvpView {
    fun navigateToIssueCategory(categoryId: Int, categoryTitle: String)
    fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String)
    fun trackScreen(publicationId: String, issueId: String)
}
