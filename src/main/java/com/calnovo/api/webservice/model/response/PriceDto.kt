/*
 * Gson fills each field through its SerializedName key, and a key absent from the JSON leaves the
 * initial value shown. The prices therefore read 0.0 and the flags false when missing. Each price
 * comes as a display amount and a tax-inclusive amount, and each of these is also given after the
 * coupon.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * One price of a product on a distribution platform, with the coupon applied if any.
 */
class PriceDto {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("publication_id")
    var publicationId: Int = 0

    /**
     * A Long here, while publicationId and id are Int.
     */
    @SerializedName("product_id")
    var productId: Long = 0

    @SerializedName("product_type")
    var productType: Int = 0

    @SerializedName("default_product")
    var defaultProduct: Boolean = false

    @SerializedName("regular_price")
    var regularPrice: Double = 0.0

    /**
     * A zero can mean either a real zero price or a key that was missing; isFree is a separate
     * flag.
     */
    @SerializedName("display_price")
    var displayPrice: Double = 0.0

    @SerializedName("price_text")
    var priceText: String? = null

    @SerializedName("has_vat")
    var hasVat: Boolean = false

    @SerializedName("is_free")
    var isFree: Boolean = false

    @SerializedName("tax_inclusive_display_price")
    var taxInclusiveDisplayPrice: Double = 0.0

    /**
     * Present next to displayPrice even when there is no coupon; the code does not tie it to
     * couponDto being null.
     */
    @SerializedName("display_price_after_coupon")
    var displayPriceAfterCoupon: Double = 0.0

    @SerializedName("tax_inclusive_display_price_after_coupon")
    var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0

    @SerializedName("currency_code")
    var currencyCode: String? = null

    @SerializedName("distribution_platform")
    var distributionPlatform: Int = 0

    /**
     * Nullable, unlike the other amounts, so a missing rate reads as null and not 0.0.
     */
    @SerializedName("tax_rate")
    var taxRate: Double? = null

    /**
     * Stays null when the response has no coupon key.
     */
    @SerializedName("coupon")
    var couponDto: CouponDto? = null

    @SerializedName("sku")
    var sku: String? = null

    /**
     * The coupon's own amounts and currency; amountOne and amountTwo are read as sent, and nothing
     * here combines them.
     */
    class CouponDto {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("campaign_id")
        var campaignId: Int = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("campaign_code")
        var campaignCode: String? = null

        @SerializedName("type")
        var type: Int = 0

        @SerializedName("amount_one")
        var amountOne: Double = 0.0

        @SerializedName("amount_two")
        var amountTwo: Double = 0.0

        @SerializedName("price_currency")
        var priceCurrency: String? = null
    }
}
