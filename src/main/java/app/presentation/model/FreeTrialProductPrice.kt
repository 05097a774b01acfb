/*
 * Holds a product price as a parcelable data class so it can travel between screens in bundles. It
 * carries the amounts before and after a coupon, with and without tax, and the coupon itself
 * nested as CouponView. Every field is mutable and has a default, so an empty instance is all
 * zeros, false and nulls.
 */
package app.presentation.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A product's price as the screens show it, with the coupon applied if any. Prices with a display
 * price of 0.0 are free.
 */
@Parcelize
data class FreeTrialProductPrice(
    var id: Int = 0,
    var publicationId: Int = 0,
    var productId: Int = 0,
    var productType: Int = 0,
    var defaultProduct: Boolean = false,
    var regularPrice: Double = 0.0,
    var displayPrice: Double = 0.0,
    var priceText: String? = null,
    var hasVat: Boolean = false,
    var isFree: Boolean = false,
    var taxInclusiveDisplayPrice: Double = 0.0,
    var displayPriceAfterCoupon: Double = 0.0,
    var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
    var currencyCode: String? = null,
    var distributionPlatform: Int = 0,
    var taxRate: Double? = null,
    var coupon: CouponView? = null,
    var sku: String? = null
) : Parcelable {

    /**
     * This is parcelable too because it is a property of the outer parcelable class.
     */
    @Parcelize
    data class CouponView(
        var id: Int = 0,
        var campaignId: Int = 0,
        var name: String? = null,
        var campaignCode: String? = null,
        var type: Int = 0,
        var amountOne: Double = 0.0,
        var amountTwo: Double = 0.0,
        var priceCurrency: String? = null
    ) : Parcelable
}
