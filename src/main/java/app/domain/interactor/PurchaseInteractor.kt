/*
 * Declares analytics reporting for purchases: one call for a single issue, one for a subscription
 * with its campaign, issue count and promotion type, and one that clears the issue-profile
 * purchase data.
 */
package app.domain.interactor

import com.calnovo.api.webservice.model.PromotionType

/**
 * Reports completed purchases to analytics.
 */
interface PurchaseInteractor {
    fun cleanUpLastIssueProfileToPurchaseData()

    suspend fun trackSingleIssuePurchase(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String
    )

    /**
     * Unlike the single-issue call, a subscription carries a nullable banner campaign id and
     * passes the issue count as a string.
     */
    suspend fun trackSubscriptionPurchase(
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String,
        bannerCampaignId: String?,
        numIssues: String,
        promotionType: PromotionType
    )
}
