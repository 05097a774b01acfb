package app.analytics

import android.os.SystemClock
import app.lib.analytics.data.tracker.Analytics

/**
 * Static access to the app's analytics for screens without an injected tracker; every call goes to
 * the trackers registered at start-up (Analytics).
 */
object AnalyticsTracker {

    private val startTime = SystemClock.elapsedRealtime()

    /**
     * The same tracker, for callers that reach it as AnalyticsTracker.analytics.
     */
    val analytics: AnalyticsTracker get() = this

    fun trackEvent(name: String, params: Map<String, String>? = null) = Analytics.trackClick(name, params)

    fun trackEventImmediately(name: String, params: Map<String, String>? = null) {
        trackEvent(name, params)
        Analytics.flush()
    }

    fun trackEventWithParams(name: String, params: Map<String, String>) = Analytics.trackAction(name, params)

    fun trackAction(name: String, params: Map<String, String>? = null) = Analytics.trackAction(name, params)

    fun trackClickEvent(name: String) = Analytics.trackClick(name)

    fun trackClickAction(name: String, params: Map<String, String>? = null) = Analytics.trackClick(name, params)

    fun track(eventName: String, map: Map<String, String>? = null) = Analytics.trackClick(eventName, map)

    fun track(screenGroup: String, screenName: String, data: Map<String, String>? = null) =
        Analytics.trackScreen(screenGroup, screenName, data)

    fun trackScreen(screenGroup: String, screenName: String, data: Map<String, String>? = null) =
        Analytics.trackScreen(screenGroup, screenName, data)

    fun trackScreenView(screenGroup: String, screenName: String, data: Map<String, String>? = null) =
        Analytics.trackScreen(screenGroup, screenName, data)

    fun logException(tag: String, message: String, throwable: Throwable?) = Analytics.logError(tag, message, throwable)

    /**
     * Seconds since the app's analytics started in this process.
     */
    fun getReadingTime(): Long = (SystemClock.elapsedRealtime() - startTime) / 1000
}
