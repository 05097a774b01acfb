package app.base.main.common.presentation.issue.model

import android.os.Parcelable
import app.presentation.model.SubscriptionView
import kotlinx.android.parcel.Parcelize

/**
 * A subscription being bought: the offer, how many issues it gives and the publication's latest
 * issue, which the thank-you page shows.
 */
@Parcelize
data class SubscriptionPurchaseView(
    var subscriptionView: SubscriptionView,
    var numberOfIssues: Int = 0,
    var latestIssueId: Int? = null,
    var latestIssueCover: String? = null,
    var latestIssueName: String? = null,
    var frequency: String? = null,
    var campaignCode: String? = null
) : Parcelable
