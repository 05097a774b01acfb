/*
 * Declares the issue profile presenter as its screen uses it. Loading calls fill the screen, two
 * status calls check single-issue and subscription purchases, and the screens it opens are exposed
 * as function-typed properties that the screen invokes directly. Both status calls report through
 * optional success and error callbacks and take an isRecreating flag that defaults to false.
 */
package app.issue.contract

import android.view.View
import app.core.base.common.presentation.issue.model.IssueView
import app.entitlements.validation.issue.IssueState
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.presentation.model.IssueDetailView
import com.calnovo.api.webservice.model.request.PurchaseMode

/**
 * The issue profile's presenter as its screen sees it: loading the issue and its states, the
 * purchase buttons, and the screens it opens.
 */
interface MagazineProfileContract {
    /**
     * The only mutable property, and it may be null.
     */
    var purchaseMode: PurchaseMode?
    val hasShareOption: Boolean
    val hasFollowPublication: Boolean

    /**
     * The lambda parameters are positional and unnamed, so each caller must pass them in the order
     * the implementation reads them.
     */
    val openIssueDetail: (IssueView, View, String, Int, String) -> Unit
    val openIssueCover: (View, String, String) -> Unit
    val openIssueCategory: (Int, String, String, String) -> Unit
    val openTocStory: (Int, Int, String, Int, Int) -> Unit
    val openTocList: (Int, Int) -> Unit
    val openIssueMoreInfo: (Int, Int) -> Unit
    val openRecommendationsList: (String, Int) -> Unit
    val openPublicationIssueList: (Int, Int) -> Unit
    val onClickSingleIssueButton: (Boolean) -> Unit
    val onClickSubscriptionButton: (String?) -> Unit

    fun initializePresenter()
    /**
     * issueId defaults to null, but campaignCode has no default and must be passed, even as null.
     */
    fun getIssueDetail(publicationId: Int, issueId: Int? = null, campaignCode: String?)
    fun refreshMagazineStatus()
    /**
     * Without callbacks, the caller gets no direct report of success or failure.
     */
    fun getSingleIssueStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String? = null,
        onSuccess: ((IssueState) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        isRecreating: Boolean = false,
    )
    fun getSubscriptionStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String? = null,
        onSuccess: ((SubscriptionValidationState) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        isRecreating: Boolean = false,
    )
    fun makeFreePurchase()
    fun cancelDownload()
    fun enablePurchaseListeners()
    fun onClickShareButton()
    fun onClickFollowPublicationButton()
}
