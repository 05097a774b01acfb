package app.base.data.local.model

import app.domain.ddo.PriceDdo
import com.calnovo.database_app.model.ddo.CategoryDdo

/**
 * The stored form of an issue profile, sent with an order so the server knows what was bought.
 */
data class IssueDetailDdo(
    val issueName: String?,
    val publicationId: Int,
    val publicationName: String,
    val issueDescription: String?,
    val coverImage: String?,
    val country: String?,
    val language: String?,
    val frequency: String,
    val publisher: String?,
    val shareUrl: String?,
    val subscriptionViews: List<SubscriptionDdo>,
    val defaultSubscription: SubscriptionDdo?,
    val numIssues: Int,
    val price: PriceDdo?,
    val product: ProductDdo?,
    val latestIssueId: Int?,
    val latestIssueCover: String?,
    val latestIssueName: String?,
    val type: Int,
    val isPaymentCountryRestricted: Boolean,
    val categories: List<CategoryDdo>,
    val isCheckout: Boolean,
    val issueId: Int,
    val issueLegacyId: Int,
    val specialIssues: List<IssueDdo>,
    val recentIssues: List<IssueDdo>
)
