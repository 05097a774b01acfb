/*
 * Builds ProductPurchase objects for subscription, issue and bundle purchases, turns a completed
 * order into an OrderResultView, and formats prices into a PriceDisplay. Each builder sets its own
 * PurchaseType and fills only the matching nested view. mapToOrderResultView later reads either
 * the issue view or the subscription view, chosen by isIssue, so callers must pass the flag that
 * matches how the purchase was built. Prices are formatted with the purchase's currency code, and
 * the tax-rate label text comes from the injected resources repository.
 */
package app.purchase.summary.mapper

import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.response.OrderResponseDto
import app.core.base.common.presentation.shared.util.PriceFormatter.formatPrice
import app.base.main.common.presentation.issue.model.BundlePurchaseView
import app.presentation.model.FreeTrialProductPrice
import app.presentation.model.IssueDetailView
import app.base.main.common.presentation.issue.model.IssuePurchaseView
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.base.main.common.presentation.issue.model.SubscriptionPurchaseView
import app.presentation.model.SubscriptionView
import app.resources.repository.ResourcesRepository
import domain.purchase.PriceDisplay
import domain.purchase.PurchaseType
import javax.inject.Inject

class PurchaseInfoMapper @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    fun mapFromSubscriptionPurchaseInfo(
        issueDetailView: IssueDetailView,
        subscription: SubscriptionView?,
        campaignCode: String? = null
    ): ProductPurchase? {
        // With no subscription or no product there is no product id to buy, so the result is null.
        return if (subscription?.product != null) {
            ProductPurchase(
                productId = subscription.product.id,
                purchaseType = PurchaseType.Subscription,
                publicationId = issueDetailView.publicationId,
                issueId = issueDetailView.issueId,
                issueLegacyId = issueDetailView.issueLegacyId,
                publicationName = issueDetailView.publicationName,
                price = subscription.price,
                subscriptionPurchaseView = SubscriptionPurchaseView(subscription).apply {
                    // A coupon of type 3 sets the number of issues from its amount
                    numberOfIssues = subscription.price.coupon?.let { coupon ->
                        if (coupon.type == 3) {
                            // The coupon amount is truncated, so 6.0 and 6.9 both give 6 issues.
                            coupon.amountOne.toInt()
                        } else {
                            // Coupons of any other type, and a missing coupon, fall back to the
                            // product's credits.
                            subscription.product.credits
                        }
                    } ?: subscription.product.credits
                    // These latest-issue fields are what mapToOrderResultView shows for
                    // subscription orders.
                    latestIssueId = issueDetailView.latestIssueId
                    latestIssueCover = issueDetailView.latestIssueCover
                    latestIssueName = issueDetailView.latestIssueName
                    frequency = issueDetailView.frequency
                    // The explicit receiver separates the view's property from the parameter of
                    // the same name.
                    this.campaignCode = campaignCode
                }
            )
        } else {
            null
        }
    }

    fun mapToOrderResultView(
        order: OrderResponseDto,
        quantity: Int,
        productPurchase: ProductPurchase?,
        isIssue: Boolean
    ): OrderResultView {
        // Each of these values is assigned exactly once, in whichever branch runs.
        val issueId: Int
        val coverImage: String
        val issueName: String
        // Issue orders show the purchased issue; subscription orders show the latest issue.
        // Missing values become 0 or an empty string.
        if (isIssue) {
            issueId = productPurchase?.issueId ?: 0
            coverImage = productPurchase?.issuePurchaseView?.coverImage.orEmpty()
            issueName = productPurchase?.issuePurchaseView?.issueName.orEmpty()
        } else {
            issueId = productPurchase?.subscriptionPurchaseView?.latestIssueId ?: 0
            coverImage = productPurchase?.subscriptionPurchaseView?.latestIssueCover.orEmpty()
            issueName = productPurchase?.subscriptionPurchaseView?.latestIssueName.orEmpty()
        }
        return OrderResultView(
            isIssue,
            productPurchase?.publicationId ?: 0,
            issueId,
            productPurchase?.issueLegacyId ?: 0,
            productPurchase?.publicationName.orEmpty(),
            issueName,
            coverImage,
            quantity,
            productPurchase?.price?.displayPriceAfterCoupon ?: 0.0,
            productPurchase?.price?.currencyCode.orEmpty()
        )
    }

    fun mapFromPurchasePriceInfo(
        price: FreeTrialProductPrice,
        includeCoupon: Boolean = false,
        includeFreeTrial: Boolean = false
    ): PriceDisplay {
        // The label is null when the price has no tax rate.
        val taxRate = getTaxRate(price)
        // Either flag selects the post-coupon prices; otherwise the list prices are used.
        val (itemPrice, itemPriceTax) = when {
            includeCoupon || includeFreeTrial -> Pair(
                price.displayPriceAfterCoupon,
                price.taxInclusiveDisplayPriceAfterCoupon
            )
            else -> Pair(price.displayPrice, price.taxInclusiveDisplayPrice)
        }
        // Tax is derived as gross minus net, for example 12.0 - 10.0 = 2.0.
        val itemTax = itemPriceTax.minus(itemPrice)
        // A missing currency code is passed to formatPrice as an empty string.
        val currencyCode = price.currencyCode.orEmpty()
        // The arguments are ordered net, tax, gross, then the rate label.
        return PriceDisplay(
            formatPrice(currencyCode, itemPrice),
            formatPrice(currencyCode, itemTax),
            formatPrice(currencyCode, itemPriceTax),
            taxRate
        )
    }

    fun mapFromBundlePurchaseInfo(
        price: FreeTrialProductPrice,
        hasFreeTrial: Boolean
    ): ProductPurchase {
        // A bundle purchase carries only a product id, a price and a bundle view; no publication
        // or issue fields are passed.
        return ProductPurchase(
            productId = price.productId,
            purchaseType = PurchaseType.Bundle,
            price = price,
            bundlePurchaseView = BundlePurchaseView().apply {
                coupon = price.coupon
                isFreeTrial = hasFreeTrial
            }
        )
    }

    /**
     * The result is null when the issue has no product view.
     */
    fun mapFromIssuePurchaseInfo(issueDetailView: IssueDetailView) =
        issueDetailView.productView?.let {
            ProductPurchase(
                productId = it.id,
                purchaseType = PurchaseType.Issue,
                publicationId = issueDetailView.publicationId,
                issueId = issueDetailView.issueId,
                issueLegacyId = issueDetailView.issueLegacyId,
                publicationName = issueDetailView.publicationName,
                price = issueDetailView.price,
                issuePurchaseView = IssuePurchaseView().apply {
                    coverImage = issueDetailView.coverImage
                    issueName = issueDetailView.issueName
                }
            )
        }

    private fun getTaxRate(priceView: FreeTrialProductPrice) = priceView.taxRate?.let {
        // The rate is treated as a fraction, so 0.2 becomes 20.0 and 0.075 becomes 7.5.
        val amount = it.toDouble().times(100)
        // Whole percentages use the text without decimals
        val textRes = if (amount.rem(1) == 0.0) {
            R.string.purchase_payment_summary_vat_with_tax
        } else {
            R.string.purchase_payment_summary_vat_with_tax_decimals
        }
        // The percentage is passed as the format argument of the chosen string.
        resourcesRepository.getString(textRes, amount)
    }

}
