/*
 * Implements the app's AnalyticsTracker by resolving Android string resource ids to text with the
 * held Context and forwarding most calls to the static Analytics object. Parameters can arrive as
 * a SparseArray keyed by resource id, and readTrackingParams resolves each key to its parameter
 * name while keeping the value as is. Methods given a null SparseArray call the shorter Analytics
 * overloads instead of passing an empty map. String-based overloads skip resource lookup and pass
 * names and maps straight through.
 */
package analytics.repository

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.SparseArray
import app.lib.analytics.data.tracker.Analytics
import analytics.purchase.PurchaseItem
import com.calnovo.analytics.domain.repository.AnalyticsTracker

private const val TAG = "AnalyticsRepository"

class AnalyticsRepositoryImpl(private val context: Context) : AnalyticsTracker {

    /**
     * Builds a name-to-value map. An entry whose key id cannot be resolved is logged and skipped
     * while the loop continues. For example, a key whose resource text is "source" with value
     * "menu" yields source=menu. If two ids resolve to the same name, the entry with the later
     * index overwrites the earlier one.
     */
    private fun readTrackingParams(trackingParams: SparseArray<String>): MutableMap<String, String> {
        val params = HashMap<String, String>()

        val size = trackingParams.size()
        for (i in 0 until size) {
            val resStringIdKey = trackingParams.keyAt(i)
            try {
                // getString throws Resources.NotFoundException for an unknown id, which the first
                // catch handles.
                val paramName = context.getString(resStringIdKey)
                val value = trackingParams.valueAt(i)
                params[paramName] = value
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Error with tracking param", e)
            } catch (e: IllegalStateException) {
                Log.e(TAG, "IllegalStateException in tracking param", e)
            } catch (e: NullPointerException) {
                Log.e(TAG, "Param value is null", e)
            }
        }
        return params
    }

    override fun trackScreen(stringHexScreenGroup: Int, stringHexScreenName: Int, trackingParams: SparseArray<String>?) {
        // Both branches resolve the group and name ids first; only the parameter map is optional.
        if (trackingParams != null) {
            Analytics.trackScreen(
                    context.getString(stringHexScreenGroup),
                    context.getString(stringHexScreenName),
                    readTrackingParams(trackingParams)
            )
        } else {
            Analytics.trackScreen(
                    context.getString(stringHexScreenGroup),
                    context.getString(stringHexScreenName)
            )
        }
    }

    /**
     * Records a purchase event whose name is the resolved resource string.
     */
    override fun setDimension(stringHex: Int, purchaseItem: PurchaseItem) {
        Analytics.trackPurchase(
                context.getString(stringHex),
                purchaseItem
        )
    }

    /**
     * Only resolves the id to its string; nothing is forwarded to Analytics.
     */
    override fun getDimension(stringHex: Int): String {
        return context.getString(stringHex)
    }

    override fun flush() {
        Analytics.flush()
    }

    override fun trackAction(stringHex: Int, trackingParams: SparseArray<String>?) {
        if (trackingParams != null) {
            Analytics.trackAction(
                    context.getString(stringHex),
                    readTrackingParams(trackingParams)
            )
        } else {
            Analytics.trackAction(
                    context.getString(stringHex)
            )
        }
    }

    override fun setNewsstandId(newsstandId: Int) {
        Analytics.setNewsstandId(newsstandId)
    }

    override fun setUserId(userId: Long) {
        Analytics.setUserId(userId)
    }

    override fun trackClick(stringHex: Int, trackingParams: SparseArray<String>?) {
        if (trackingParams != null) {
            Analytics.trackClick(
                    context.getString(stringHex),
                    readTrackingParams(trackingParams)
            )
        } else {
            Analytics.trackClick(
                    context.getString(stringHex)
            )
        }
    }

    /**
     * Generic events go through the click path, so they are recorded with the same call as clicks.
     */
    override fun trackEvent(clickName: String, customData: Map<String, String>?) {
        Analytics.trackClick(clickName, customData)
    }

    /**
     * Passes the name and a possibly null map through to Analytics unchanged.
     */
    override fun trackClick(name: String, params: Map<String, String>?) = Analytics.trackClick(name, params)

    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>?) {
        Analytics.trackScreen(screenGroup, screenName, customData)
    }

    /**
     * Has no override, so it is reachable only through this concrete type and not through
     * AnalyticsTracker.
     */
    fun trackActionEvent(actionName: String, customData: Map<String, String>?) {
        Analytics.trackAction(actionName, customData)
    }

    /**
     * Passes the identifier to Analytics.setRemoteIdentifier rather than to a track call.
     */
    override fun trackPage(remoteIdentifier: String) {
        Analytics.setRemoteIdentifier(remoteIdentifier)
    }
}
