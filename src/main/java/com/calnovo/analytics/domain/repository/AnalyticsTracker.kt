/*
 * Declares the tracking contract that each tracker implements. Actions, screens and clicks can be
 * tracked by numeric id with an optional SparseArray of values, or by string name with an optional
 * string map. Extra data defaults to null.
 */
package com.calnovo.analytics.domain.repository

import analytics.purchase.PurchaseItem
import android.util.SparseArray

interface AnalyticsTracker {

    fun trackAction(
        actionId: Int,
        data: SparseArray<String>? = null
    )

    fun trackScreen(screenId: Int, uniqueId: Int, data: SparseArray<String>? = null)
    fun trackScreen(screen: String, title: String, params: Map<String, String>? = null)
    fun trackEvent(eventName: String, map: Map<String, String>? = null)
    fun setNewsstandId(newsstandId: Int)
    fun setUserId(userId: Long)
    fun trackClick(name: String, params: Map<String, String>? = null)

    /**
     * This overloads the string-named trackClick above, and the compiler picks between them by
     * whether an Int id or a String name is passed.
     */
    fun trackClick(
        elementId: Int,
        data: SparseArray<String>? = null
    )

    fun trackPage(name: String)
    fun flush()

    fun setDimension(index: Int, value: PurchaseItem)

    fun getDimension(index: Int): String
}
