package app.domain.interactor

import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

/**
 * Reader and purchase actions for an issue, plus their analytics events.
 */
interface IssueReaderActions {

    suspend fun getRecommendations(id: Int): List<IssueItemDto>

    suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList

    suspend fun openReader(
        itemId: Int,
        publicationId: Int,
        purchased: Boolean
    )

    /**
     * Both links are nullable, so implementations must cope with missing share URLs.
     */
    fun shareMagazine(
        issueId: Int,
        shareLink: String?,
        publicationId: Int,
        shareMessageLink: String?
    )

    fun cancelDownload(id: Int)

    fun shouldHandleGooglePurchase(): Boolean

    suspend fun openArticle(articleId: Int, issueId: Int)

    fun trackOpenTocListClickEvent(publicationId: Int, issueId: Int)

    /**
     * publicationName is an Int here.
     */
    fun trackOpenIssueMoreInfoEvent(publicationName: Int, issueId: Int)

    fun trackOnOpenCategoryClick(categoryName: String, action: String)

    fun trackOpenIssueProfileEvent(publicationId: Int, issueId: Int, publicationName: String, action: String)

    fun trackClickCheckout(publicationId: Int, issueId: Int, checkout: String)

    /**
     * categoryId defaults to null, so callers may leave it out.
     */
    fun trackClickIssueProfileCard(
        type: Int,
        issueId: Int,
        publicationName: Int,
        source: String,
        action: String,
        categoryId: Int? = null
    )

    fun trackShowRecommendActionEventYusp(issues: List<IssueView>)

    /**
     * itemPrice is an Int, so the price unit is whatever the caller uses.
     */
    fun trackClickPurchase(
        publicationId: Int,
        issueId: Int,
        itemPrice: Int,
        offerCode: String,
        item: SubscriptionDto,
        campaignCode: String,
        purchaseType: PurchaseMode,
        action: String,
        source: String
    )

    fun trackStartPurchase()
}
