/*
 * Sends screen, click, action and purchase tracking to the Localytics SDK, implementing all four
 * tracker interfaces in one class. The SDK is set up in the constructor, so an instance must exist
 * before anything is tracked. Clicks and actions share one event path, while screens and purchases
 * each use their own SDK call.
 */
package analytics.localytics

import android.app.Application
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.PurchaseTracker
import analytics.tracking.ScreenTracker
import analytics.purchase.PurchaseItem
import com.localytics.android.Localytics

/**
 * Implementation for Localytics analytics.
 */
class LocalyticsAnalytics(app: Application)
    : ScreenTracker, ClickTracker, ActionTracker, PurchaseTracker {

    init {
        Localytics.autoIntegrate(app)
        val customDimensions = HashMap<String, Any>()
        customDimensions["session_timeout"] = 1800
        Localytics.setOptions(customDimensions)
    }

    /**
     * Joins group and name with a slash, so "Shop" and "Cart" give "Shop/Cart".
     */
    private fun buildScreenName(screenGroup: String, screenName: String) = "$screenGroup/$screenName"

    private fun sendEvent(eventName: String, customData: Map<String, String>) {
        // An empty map goes to the tagEvent overload that takes no attributes.
        if (customData.isEmpty()) {
            Localytics.tagEvent(eventName)
        } else {
            Localytics.tagEvent(eventName, customData)
        }
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        sendEvent(clickName, customData)
    }

    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
        Localytics.tagScreen(buildScreenName(screenGroup, screenName))
    }

    override fun trackAction(actionName: String, customData: Map<String, String>) {
        sendEvent(actionName, customData)
    }

    /**
     * The scaled price goes through toLong, which drops any fraction left after multiplying rather
     * than rounding it.
     */
    override fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) {
        // Price is sent in hundredths
        Localytics.tagPurchased(purchaseItem.itemName,
                purchaseItem.itemId,
                purchaseItem.itemType,
                (purchaseItem.itemPrice * 100).toLong(),
                null)
    }
} // End class
