package app.purchase.confirmation

import app.base.data.local.model.UserPaymentProfile
import app.base.main.common.presentation.issue.model.ProductPurchase
import domain.purchase.PriceDisplay

/**
 * The purchase confirmation screen as its presenter sees it: what is bought at what price, the
 * payment method the order is paid with, and how the coupon and the order went.
 */
interface PurchaseConfirmationHybridView {
    fun showCart(productPurchase: ProductPurchase, priceDisplay: PriceDisplay, couponCode: String?)

    /** The user's stored payment method; null when there is none yet. */
    fun showPaymentProfile(paymentProfile: UserPaymentProfile?)

    fun showCouponError()

    fun showLoading(loading: Boolean)

    fun showError(error: Throwable)

    fun close()
}
