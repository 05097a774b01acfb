/*
 * Sends each analytics event to the trackers this object was given. For each kind of event it uses
 * only the trackers that implement the matching interface: screens go to ScreenTracker, actions to
 * ActionTracker and clicks to ClickTracker. A tracker that implements several interfaces gets each
 * of those kinds. The Int overloads turn resource ids and SparseArray data into strings through
 * the context, then call the String overloads. Purchase dimensions are held in memory on this
 * instance only.
 */
package com.calnovo.sdk.data.analytics

import analytics.purchase.PurchaseItem
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.ScreenTracker
import analytics.tracking.Tracker
import android.content.Context
import android.util.SparseArray
import com.calnovo.analytics.domain.repository.AnalyticsTracker

/**
 * The reader SDK's analytics: each event goes to the trackers the app handed to the SDK, names and
 * keys given as string resources read in the app's language.
 */
class CalnovoAnalyticsRepository(private val context: Context, private val trackers: List<Tracker>) : AnalyticsTracker {

    /**
     * Keyed by dimension index; setting an index again replaces the earlier item, and nothing here
     * writes the map anywhere.
     */
    private val dimensions = mutableMapOf<Int, PurchaseItem>()

    override fun trackAction(actionId: Int, data: SparseArray<String>?) =
        trackEvent(context.getString(actionId), read(data))

    override fun trackScreen(screenId: Int, uniqueId: Int, data: SparseArray<String>?) =
        trackScreen(context.getString(screenId), context.getString(uniqueId), read(data))

    override fun trackScreen(screen: String, title: String, params: Map<String, String>?) =
        trackers.filterIsInstance<ScreenTracker>().forEach { it.trackScreen(screen, title, params.orEmpty()) }

    override fun trackEvent(eventName: String, map: Map<String, String>?) =
        trackers.filterIsInstance<ActionTracker>().forEach { it.trackAction(eventName, map.orEmpty()) }

    override fun trackClick(name: String, params: Map<String, String>?) =
        trackers.filterIsInstance<ClickTracker>().forEach { it.trackClick(name, params.orEmpty()) }

    override fun trackClick(elementId: Int, data: SparseArray<String>?) = trackClick(context.getString(elementId), read(data))

    /**
     * A page is reported as a screen whose name and title are both name, with an empty parameter
     * map.
     */
    override fun trackPage(name: String) = trackScreen(name, name, null)

    /**
     * The app's trackers keep the newsstand and the user themselves.
     */
    override fun setNewsstandId(newsstandId: Int) = Unit

    override fun setUserId(userId: Long) = Unit

    override fun flush() = Unit

    override fun setDimension(index: Int, value: PurchaseItem) {
        dimensions[index] = value
    }

    /**
     * An index never set reads as an empty string rather than null; a set one reads as the item's
     * toString().
     */
    override fun getDimension(index: Int): String = dimensions[index]?.toString().orEmpty()

    private fun read(data: SparseArray<String>?): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // Each key is a string resource id resolved through getString, and an id that is not a
        // string resource makes it throw. A null array gives an empty map. Keys are visited in
        // ascending order, so if two ids resolve to the same text, the later one's value wins.
        data?.let { for (i in 0 until it.size()) params[context.getString(it.keyAt(i))] = it.valueAt(i) }
        return params
    }
}
