/*
 * Sends screen, click, action and purchase events and a fixed set of user properties to Firebase
 * Analytics. Each event method copies its input into a Bundle and passes it, with an event name,
 * to the shared logBundle helper. That helper calls logEvent on the one FirebaseAnalytics instance
 * obtained at construction. User property values are read from AnalyticsIdentifiers only when
 * setUserProperties runs, so later changes there are not sent until it is called again.
 */
package analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.PurchaseTracker
import analytics.tracking.ScreenTracker
import analytics.tracking.UserPropertyTracker
import analytics.purchase.PurchaseItem
import app.lib.analytics.data.tracker.config.UserPropertyKey
import app.lib.analytics.data.tracker.config.AnalyticsIdentifiers

class FirebaseAnalyticsTracker(context: Context) :
    ScreenTracker,
    ClickTracker,
    ActionTracker,
    PurchaseTracker,
    UserPropertyTracker {

    /**
     * Obtained once from the given context and reused by every event and property call below.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private fun logBundle(key: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(key, bundle)
    }

    override fun trackScreen(
        screenGroup: String,
        screenName: String,
        customData: Map<String, String>
    ) {
        // Each map entry becomes a string parameter under the same key, so an empty map yields an
        // empty Bundle.
        val params = Bundle().apply {
            customData.forEach { (key, value) ->
                putString(key, value)
            }
        }
        // The event name is the group and the screen name joined with no separator; for example,
        // group "home" and name "Main" give "homeMain".
        logBundle("$screenGroup$screenName", params)
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        val params = Bundle().apply {
            customData.forEach { (key, value) ->
                putString(key, value)
            }
        }
        logBundle(clickName, params)
    }

    override fun trackAction(actionName: String, customData: Map<String, String>) {
        val params = Bundle().apply {
            customData.forEach { (key, value) ->
                putString(key, value)
            }
        }
        logBundle(actionName, params)
    }

    /**
     * Each identifier is read at call time, and its value is set under the key that
     * UserPropertyKey gives for it.
     */
    override fun setUserProperties() {
        with(firebaseAnalytics) {
            setUserProperty(UserPropertyKey.USER_ID.key, AnalyticsIdentifiers.getUserId())
            setUserProperty(
                UserPropertyKey.NEWSSTAND_ID.key,
                AnalyticsIdentifiers.getNewsstandId()
            )
            setUserProperty(UserPropertyKey.PROJECT_ID.key, AnalyticsIdentifiers.getProjectId())
            setUserProperty(
                UserPropertyKey.APPLICATION_ID.key,
                AnalyticsIdentifiers.getApplicationId()
            )
            // getDeviceType may return null, and the safe call then passes null as the property
            // value.
            setUserProperty(
                UserPropertyKey.DEVICE_TYPE.key,
                AnalyticsIdentifiers.getDeviceType()?.value
            )
            setUserProperty(
                UserPropertyKey.REMOTE_IDENTIFIER.key,
                AnalyticsIdentifiers.getRemoteIdentifier()
            )
        }
    }

    /**
     * Uses Firebase's standard item parameter names, so purchase fields arrive under fixed keys
     * rather than caller-chosen ones.
     */
    override fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, purchaseItem.itemName)
            putString(FirebaseAnalytics.Param.ITEM_ID, purchaseItem.itemId)
            // Price is stored as a double and quantity as a long, matching the PurchaseItem field
            // types.
            putDouble(FirebaseAnalytics.Param.PRICE, purchaseItem.itemPrice)
            putString(FirebaseAnalytics.Param.CURRENCY, purchaseItem.currency)
            putLong(FirebaseAnalytics.Param.QUANTITY, purchaseItem.quantity)
        }
        logBundle(eventName, params)
    }
}
