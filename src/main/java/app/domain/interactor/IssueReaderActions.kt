/*
 * Defines what an issue screen can ask for: recommendations and table of contents data, opening
 * the reader or an article, sharing, cancelling downloads, and a set of analytics events. Suspend
 * members fetch data or open content, while the track methods are plain calls that report user
 * actions.
 */
package app.domain.interactor

import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

interface IssueReaderActions {

    /**
     * Null when recommendations are turned off.
     */
    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>?

    suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList?

    suspend fun openReader(
        issueId: Int,
        publicationId: Int,
        isCheckout: Boolean
    )

    /**
     * Takes both ids and display names, so callers must have the issue and publication names at
     * hand, not just their ids.
     */
    fun shareMagazine(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    )

    fun cancelDownload(issueId: Int)

    fun shouldHandleGooglePurchase(): Boolean

    suspend fun openArticle(issueId: Int, pageStartNo: Int)

    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int)

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int)

    /**
     * Unlike the other track methods, the ids here are passed as strings.
     */
    fun trackOnOpenCategoryClick(issueId: String, publicationId: String)

    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String)

    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String)

    /**
     * listId defaults to null, so callers may leave it out.
     */
    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        position: Int,
        listName: String,
        sourceScreen: String,
        listId: Int? = null
    )

    fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>)

    /**
     * Only subscription and amazonSource may be null; every other argument is required.
     */
    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        subscription: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        amazonSource: String?,
        sourceScreen: String
    )

    /**
     * Takes no arguments, unlike trackClickPurchase, which carries the full purchase context.
     */
    fun trackStartPurchase()
}
