package app.base.main.common.presentation.issue.model

import android.os.Parcelable
import app.presentation.model.FreeTrialProductPrice
import domain.purchase.PurchaseType
import kotlinx.android.parcel.Parcelize

/**
 * A purchase about to be made: the product and its price, and what it buys (an issue, a
 * subscription or the all-access bundle).
 */
@Parcelize
data class ProductPurchase(
    val purchaseType: PurchaseType,
    val productId: Int,
    val issueId: Int = 0,
    val issueLegacyId: Int = 0,
    val publicationId: Int = 0,
    val publicationName: String? = null,
    val price: FreeTrialProductPrice? = null,
    val issuePurchaseView: IssuePurchaseView? = null,
    val subscriptionPurchaseView: SubscriptionPurchaseView? = null,
    val bundlePurchaseView: BundlePurchaseView? = null
) : Parcelable
