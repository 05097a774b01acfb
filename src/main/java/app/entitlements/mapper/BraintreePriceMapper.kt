/*
 * Builds price and subscription domain objects for Braintree. The base mappers do the field
 * copying, and these subclasses then set the VAT flag, the free flag, the discount price and the
 * currency-formatted text. Both VAT checks use the same rule: a tax-inclusive price that is
 * non-zero and differs from its plain price.
 */
package app.entitlements.mapper

import app.domain.mapper.BasePriceMapper
import app.domain.ddo.PriceDdo
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.presentation.model.FreeTrialProductPrice
import com.calnovo.api.webservice.model.response.PriceDto
import com.calnovo.baseapplication.common.domain.mapper.toPriceView

class BraintreePriceMapper : BasePriceMapper() {

    override suspend fun mapToPriceDdo(priceDto: PriceDto): PriceDdo {
        return super.mapToPriceDdo(priceDto)
            .apply {
                // The VAT flag and the formatted amount both come from the view built by
                // toPriceView(), not from this object's own fields.
                hasVat = toPriceView().hasVat()
                // The price counts as free only when displayPrice is exactly 0.0.
                isFree = if (displayPrice == 0.0) true else false
                // When currencyCode is null, priceText stays null. When the view is null, the
                // amount formatted is -1.0.
                priceText = currencyCode?.let {
                    PriceFormatter.formatPrice(it, toPriceView().getDisplayPrice())
                }
            }
    }

    /**
     * Subscription prices follow exactly the same path as single prices.
     */
    override suspend fun mapToSubscriptionPriceDdo(subPriceDto: PriceDto): PriceDdo = mapToPriceDdo(subPriceDto)

    // The price after coupon is shown, tax-inclusive when a tax-inclusive price is present
    private fun FreeTrialProductPrice?.getDisplayPrice() =
        if (this == null)
            -1.0
        else
            if (taxInclusiveDisplayPrice == 0.0) displayPriceAfterCoupon else taxInclusiveDisplayPriceAfterCoupon

    /**
     * For example, a plain price of 10.0 with a tax-inclusive price of 12.0 gives true. A
     * tax-inclusive price of 0.0 is treated as absent.
     */
    private fun FreeTrialProductPrice?.hasVat() =
        if (this == null)
            false
        else
            (taxInclusiveDisplayPrice != 0.0 && displayPrice != 0.0 && taxInclusiveDisplayPrice != displayPrice)
                    || (taxInclusiveDisplayPriceAfterCoupon != 0.0 && displayPriceAfterCoupon != 0.0
                    && taxInclusiveDisplayPriceAfterCoupon != displayPriceAfterCoupon)
}
