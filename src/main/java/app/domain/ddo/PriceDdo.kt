package app.domain.ddo

/**
 * A product's price as the app keeps it: the server's price with its coupon, the formatted price
 * text and whether it is free or carries VAT.
 */
data class PriceDdo(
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
    var coupon: CouponDdo? = null,
    var sku: String? = null
) {
    fun toPurchasePrice() = PurchasePrice(displayPriceAfterCoupon, currencyCode, coupon?.campaignCode)

    data class CouponDdo(
        var id: Int = 0,
        var campaignId: Int = 0,
        var name: String? = null,
        var campaignCode: String? = null,
        var type: Int = 0,
        var amountOne: Double = 0.0,
        var amountTwo: Double = 0.0,
        var priceCurrency: String? = null
    )
}
