package domain.purchase

/**
 * The price texts of the purchase summary: net price, tax, total, and the tax rate text when the
 * price has one.
 */
data class PriceDisplay(
    val price: String,
    val tax: String,
    val total: String,
    val taxRate: String?
)
