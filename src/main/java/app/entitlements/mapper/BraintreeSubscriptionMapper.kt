package app.entitlements.mapper

import app.domain.mapper.BaseSubscriptionMapper
import app.domain.mapper.PriceMapper
import app.domain.ddo.PriceDdo
import app.base.data.local.model.SubscriptionDdo
import app.core.base.common.presentation.shared.util.PriceFormatter
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.common.domain.exception.CalnovoErrorType.InternalError

class BraintreeSubscriptionMapper(
    private val priceMapper: PriceMapper
) : BaseSubscriptionMapper(priceMapper) {

    /**
     * Each subscription goes through the base mapping first and then has its discount and text
     * fields overwritten. One failure stops the whole list.
     */
    override suspend fun mapToSubscriptionDdos(subscriptionsDto: List<SubscriptionDto>) =
        subscriptionsDto.map {
            mapToSubscriptionDdo(it).applySubscriptionDiscounts()
        }

    private fun SubscriptionDdo.applySubscriptionDiscounts(): SubscriptionDdo {
        // A tax-inclusive price of 0.0 means none is set. For example, a tax-inclusive price of
        // 0.0 and a plain price of 9.99 give 9.99.
        val displayPriceToUse =
            if (price.taxInclusiveDisplayPrice == 0.0) price.displayPrice else price.taxInclusiveDisplayPrice
        val discountedPriceToUse =
            if (price.taxInclusiveDisplayPriceAfterCoupon == 0.0) price.displayPriceAfterCoupon
            else price.taxInclusiveDisplayPriceAfterCoupon

        return apply {
            discountPrice = discountedPriceToUse
            // A missing currency throws InternalError instead of leaving the text null, so every
            // subscription must carry a currency.
            priceText = price.currencyCode?.let {
                PriceFormatter.formatPrice(it, displayPriceToUse)
            } ?: throw InternalError("Display currency for subscription ${product.name} is null")
            // True when either the pre-coupon pair or the post-coupon pair has both values
            // non-zero and different.
            hasVat = price.hasVat()
            // The discounted price is only formatted when a coupon is applied
            if (price.coupon != null) {
                // Without a coupon, discountPriceText keeps whatever the base mapping set, while
                // discountPrice is still overwritten above.
                discountPriceText = price.currencyCode?.let {
                    PriceFormatter.formatPrice(it, discountedPriceToUse)
                }
            }
        }
    }

    private fun PriceDdo?.hasVat() =
        if (this == null)
            false
        else
            (taxInclusiveDisplayPrice != 0.0 && displayPrice != 0.0 && taxInclusiveDisplayPrice != displayPrice)
                    || (taxInclusiveDisplayPriceAfterCoupon != 0.0 && displayPriceAfterCoupon != 0.0
                    && taxInclusiveDisplayPriceAfterCoupon != displayPriceAfterCoupon)
}
