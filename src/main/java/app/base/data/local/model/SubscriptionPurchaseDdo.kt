/*
 * Stored subscription part of a purchase: the offer, its issue count, the latest issue and an
 * optional campaign code.
 */
package app.base.data.local.model

data class SubscriptionPurchaseDdo(
    val subscription: SubscriptionDdo,
    val numberOfIssues: Int,
    val latestIssueId: Int?,
    val latestIssueCover: String?,
    val latestIssueName: String?,
    val frequency: String?,
    val campaignCode: String?
)
