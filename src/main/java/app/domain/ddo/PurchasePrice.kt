package app.domain.ddo

/**
 * What an order pays: the amount after any coupon, its currency and the coupon's campaign code.
 */
data class PurchasePrice(
    val amount: Double,
    val currencyCode: String?,
    val campaignCode: String?
)
