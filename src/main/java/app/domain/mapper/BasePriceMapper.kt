/*
 * Converts prices between the server's PriceDto and the app's PriceDdo in both directions, copying
 * each field and carrying the optional coupon across. The subscription mapping reuses the
 * single-price mapping, so a subclass that overrides mapToPriceDdo alone changes both results.
 * mapToPriceDto builds a new PriceDto and fills it through its setters.
 */
package app.domain.mapper

import app.domain.ddo.PriceDdo
import com.calnovo.api.webservice.model.response.PriceDto

/**
 * Copies a price field for field, its coupon included; subclasses add the texts and flags their
 * payment platform shows.
 */
open class BasePriceMapper : PriceMapper {

    /**
     * The arguments are positional, so their order must match the PriceDdo constructor. Two fields
     * of the same type in swapped places would still compile. productId is narrowed to Int here
     * and widened back with toLong in mapToPriceDto, so only values within Int range come back
     * unchanged.
     */
    override suspend fun mapToPriceDdo(priceDto: PriceDto) = with(priceDto) {
        PriceDdo(
            id, publicationId, productId.toInt(), productType, defaultProduct, regularPrice, displayPrice,
            priceText, hasVat, isFree, taxInclusiveDisplayPrice, displayPriceAfterCoupon,
            taxInclusiveDisplayPriceAfterCoupon, currencyCode, distributionPlatform, taxRate,
            couponDto?.let {
                // A null coupon stays null. Otherwise each coupon field is copied into the app's
                // CouponDdo.
                PriceDdo.CouponDdo(it.id, it.campaignId, it.name, it.campaignCode, it.type, it.amountOne, it.amountTwo, it.priceCurrency)
            },
            sku
        )
    }

    /**
     * Gives the same result as mapToPriceDdo. A subclass may override this alone to map
     * subscription prices apart from single prices.
     */
    override suspend fun mapToSubscriptionPriceDdo(subPriceDto: PriceDto) = mapToPriceDdo(subPriceDto)

    override fun mapToPriceDto(priceDdo: PriceDdo) = PriceDto().apply {
        id = priceDdo.id
        publicationId = priceDdo.publicationId
        productId = priceDdo.productId.toLong()
        productType = priceDdo.productType
        defaultProduct = priceDdo.defaultProduct
        regularPrice = priceDdo.regularPrice
        displayPrice = priceDdo.displayPrice
        priceText = priceDdo.priceText
        hasVat = priceDdo.hasVat
        isFree = priceDdo.isFree
        taxInclusiveDisplayPrice = priceDdo.taxInclusiveDisplayPrice
        displayPriceAfterCoupon = priceDdo.displayPriceAfterCoupon
        taxInclusiveDisplayPriceAfterCoupon = priceDdo.taxInclusiveDisplayPriceAfterCoupon
        currencyCode = priceDdo.currencyCode
        distributionPlatform = priceDdo.distributionPlatform
        taxRate = priceDdo.taxRate
        // A price with no coupon leaves couponDto null on the server side too.
        couponDto = priceDdo.coupon?.let {
            PriceDto.CouponDto().apply {
                id = it.id
                campaignId = it.campaignId
                name = it.name
                campaignCode = it.campaignCode
                type = it.type
                amountOne = it.amountOne
                amountTwo = it.amountTwo
                priceCurrency = it.priceCurrency
            }
        }
        sku = priceDdo.sku
    }
}
