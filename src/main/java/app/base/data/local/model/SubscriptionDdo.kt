package app.base.data.local.model

import app.domain.ddo.PriceDdo

/**
 * A subscription offer as the app keeps it, with its product, price and the formatted price texts.
 */
data class SubscriptionDdo(
    var productId: Long = 0,
    var defaultProduct: Boolean = false,
    var isAllowFreeTrial: Boolean = false,
    var product: ProductDdo = ProductDdo(),
    var price: PriceDdo = PriceDdo(),
    var isSelected: Boolean = false,
    var freeTrialPeriod: String? = null,
    var subscriptionPeriod: String? = null,
    var subscriptionDuration: Int? = null,
    var introductoryPrice: Double? = null,
    var introductoryOfferPeriod: String? = null,
    var introductoryOfferDuration: Int? = null,
    var isRecurrentPaymentOffer: Boolean = false,
    var discountPrice: Double? = null,
    var priceText: String? = null,
    var discountPriceText: String? = null,
    var hasVat: Boolean = false
)
