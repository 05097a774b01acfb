package app.base.data.local.model

import app.domain.ddo.PriceDdo
import domain.purchase.PurchaseType

/**
 * The stored form of a purchase in progress: the product, what it is for and its price.
 */
data class ProductPurchaseDdo(
    val type: PurchaseType,
    val productId: Int,
    val issueId: Int,
    val issueLegacyId: Int,
    val publicationId: Int,
    val publicationName: String?,
    val price: PriceDdo?,
    val issuePurchaseDdo: IssuePurchaseDdo?,
    val subscriptionPurchaseDdo: SubscriptionPurchaseDdo?,
    val bundlePurchaseDdo: BundlePurchaseDdo?
)
