/*
 * Stored bundle details of a purchase: an optional coupon and a free-trial flag.
 */
package app.base.data.local.model

import app.domain.ddo.PriceDdo

data class BundlePurchaseDdo(
    val couponDdo: PriceDdo.CouponDdo?,
    val isFreeTrial: Boolean
)
