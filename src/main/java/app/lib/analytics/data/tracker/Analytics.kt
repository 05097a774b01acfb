package app.lib.analytics.data.tracker

import analytics.purchase.PurchaseItem
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.CrashLogger
import analytics.tracking.PurchaseTracker
import analytics.tracking.ScreenTracker
import analytics.tracking.Tracker
import analytics.tracking.UserPropertyTracker
import app.lib.analytics.data.tracker.config.AnalyticsIdentifiers

/**
 * The app's analytics: each event goes to every registered tracker that handles its kind, with the
 * known identifiers (AnalyticsIdentifiers) added to its data.
 */
object Analytics {

    private val trackers = mutableListOf<Tracker>()

    /**
     * Registered at start-up, once per tracker the analytics session created.
     */
    @Synchronized
    fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    @Synchronized
    private inline fun <reified T : Tracker> each(action: (T) -> Unit) {
        trackers.filterIsInstance<T>().forEach(action)
    }

    private fun withIdentifiers(customData: Map<String, String>?): Map<String, String> =
        AnalyticsIdentifiers.toMap() + (customData ?: emptyMap())

    fun setUserId(userId: Long) {
        AnalyticsIdentifiers.setUserId(userId)
        setDefaults()
    }

    fun setNewsstandId(newsstandId: Int) {
        AnalyticsIdentifiers.setNewsstandId(newsstandId)
    }

    fun setRemoteIdentifier(remoteIdentifier: String) {
        AnalyticsIdentifiers.setRemoteIdentifier(remoteIdentifier)
        setDefaults()
    }

    /**
     * Sends the identifiers known now to the trackers that keep them as user properties.
     */
    fun setDefaults() = each<UserPropertyTracker> { it.setUserProperties() }

    fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>? = null) =
        each<ScreenTracker> { it.trackScreen(screenGroup, screenName, withIdentifiers(customData)) }

    fun trackClick(clickName: String, customData: Map<String, String>? = null) =
        each<ClickTracker> { it.trackClick(clickName, withIdentifiers(customData)) }

    fun trackAction(actionName: String, customData: Map<String, String>? = null) =
        each<ActionTracker> { it.trackAction(actionName, withIdentifiers(customData)) }

    fun trackPurchase(eventName: String, purchaseItem: PurchaseItem) =
        each<PurchaseTracker> { it.trackPurchase(eventName, purchaseItem) }

    fun logError(tag: String, message: String, throwable: Throwable?) =
        each<CrashLogger> { it.logError(tag, message, throwable) }

    /**
     * The trackers send each event as it is tracked, so nothing is held back here.
     */
    fun flush() = Unit
}
