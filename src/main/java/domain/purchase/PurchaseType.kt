package domain.purchase

/**
 * What a purchase buys.
 */
enum class PurchaseType {
    Issue,
    Subscription,
    Bundle
}
