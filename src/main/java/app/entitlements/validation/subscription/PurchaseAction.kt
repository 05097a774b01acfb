/*
 * Purchase offer carried by TypeBundleAccess when the user is not subscribed.
 */
package app.entitlements.validation.subscription

enum class PurchaseAction {
    Buy,
    Renew,
    FreeTrial
}
