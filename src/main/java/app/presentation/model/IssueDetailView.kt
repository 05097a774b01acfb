package app.presentation.model

import android.os.Parcelable
import app.base.main.common.presentation.issue.model.ProductView
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import kotlinx.android.parcel.Parcelize

/**
 * Everything the issue profile shows of an issue and its publication: details, prices and
 * subscription offers, the latest issue, categories and the publication's other issues.
 */
@Parcelize
data class IssueDetailView(
    var issueName: String? = null,
    var publicationId: Int = 0,
    var publicationName: String = "",
    var issueDescription: String? = null,
    var coverImage: String? = null,
    var country: String? = null,
    var language: String? = null,
    var frequency: String = "",
    var publisher: String? = null,
    var shareUrl: String? = null,
    var subscriptionViews: List<SubscriptionView> = emptyList(),
    var defaultSubscriptionView: SubscriptionView? = null,
    var numIssues: Int = 0,
    var price: FreeTrialProductPrice? = null,
    var productView: ProductView? = null,
    var latestIssueId: Int? = null,
    var latestIssueCover: String? = null,
    var latestIssueName: String? = null,
    var type: Int = 0,
    var isPaymentCountryRestricted: Boolean = false,
    var categories: List<CategoryEntity> = emptyList(),
    var isCheckout: Boolean = false,
    var issueId: Int = 0,
    var issueLegacyId: Int = 0,
    var specialIssueList: List<IssueView> = emptyList(),
    var recentIssueList: List<IssueView> = emptyList()
) : Parcelable
