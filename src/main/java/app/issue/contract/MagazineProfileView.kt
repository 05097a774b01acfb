/*
 * The screen side of the issue profile, extending GiapView. Its read-only properties give the
 * presenter the sign-in title, the source screen, whether the view is being recreated and whether
 * it was opened to launch the reader. Its methods are the presenter's calls back into the screen:
 * render a status, show the issue and its lists, show following, and show purchase dialogs and
 * errors.
 */
package app.issue.contract

import app.billing.presentation.GiapView
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.presentation.model.IssueDetailView
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

/**
 * The issue profile screen as its presenter sees it.
 */
interface MagazineProfileView : GiapView {
    val signInTitle: String
    val sourceScreen: String
    val isRecreatingView: Boolean
    val openReaderFromIntent: Boolean

    /**
     * The presenter passes the issue's current status for the screen to draw.
     */
    fun render(status: IssueStatus)
    fun getIssueDetail()
    fun showIssueData(issueDetailView: IssueDetailView)
    fun showTocList(issueTocInformationList: CalnovoBaseList, issueId: Int, publicationId: Int)
    fun showRecommendedIssues(recommendations: CalnovoBaseList)
    fun showRecentIssuesList(recentIssueList: CalnovoBaseList)
    fun showSpecialIssuesList(specialIssueList: CalnovoBaseList)
    /**
     * Each of these hides the ghost mode view of one list: the table of contents, the
     * recommendations and the issues.
     */
    fun hideTocListGhostModeView()
    fun hideRecommendationsListGhostModeView()
    fun hideIssuesListGhostModeView()
    fun followPublicationStatus(status: Boolean)
    fun showFollowPublication(isFollowed: Boolean)
    fun showPromoBox(promoText: String)
    fun showFreePurchaseDialog(issueDetailView: IssueDetailView)
    fun showMagazineSubscriptionOptions(
        issueDetailView: IssueDetailView,
        subscriptionState: SubscriptionValidationState,
        campaignCode: String?
    )
    /**
     * onContinue is nullable, so this warning can be shown with no continue action.
     */
    fun showMagazineSubscriptionWarningDialog(appName: String, coverImage: String, onContinue: (() -> Unit)?)
    fun updateStorefront(resultCode: Int)
    fun showMagazineSubscriptionError()
    fun openReadLatestIssueDialog(issueDetailView: IssueDetailView)
    fun confirmMagazineCheckout()
}
