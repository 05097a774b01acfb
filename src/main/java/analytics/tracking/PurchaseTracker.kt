package analytics.tracking

import analytics.purchase.PurchaseItem

/**
 * Contract for recording a purchase event for one given item.
 */
interface PurchaseTracker : Tracker {
    fun trackPurchase(eventName: String, purchaseItem: PurchaseItem)
}
