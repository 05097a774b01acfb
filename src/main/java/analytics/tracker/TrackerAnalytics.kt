package analytics.tracker

import android.content.Context
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.ScreenTracker
import f.i.a.a.j_2
import f.i.a.a.q
import f.i.a.a.r
import f.i.a.a.v.e_2
import f.i.a.a.v.g_2
import f.i.a.a.x.b
import f.i.a.a.z.c

/**
 * Implementation for tracker analytics.
 */
class TrackerAnalytics(context: Context,
                       private val fieldMapper: ((Map<String, String>) -> Map<String, String>?),
                       private val collector: String,
                       private val appId: String,
                       private val namespace: String,
                       private val schema: String)
    : ScreenTracker, ClickTracker, ActionTracker {

    /**
     * Assigned once in init and used by every track call.
     */
    private var tracker: r

    init {
        val endpoint = j_2.b(collector, context).b()
        val sessionConfig = q.b()
                .c(context)
                .b()
        // Both timeouts are 1800, matching the 30-minute session window used for Localytics.
        val tracking = r.b(endpoint, namespace, appId, context)
                .c(1800)
                .a(1800)
                .e(c.VERBOSE)
                .g(true)
                .h(true)
                .f(true)
                .d(false)
                .i(sessionConfig)

        // The built configuration is turned into the tracker instance here; all later events go
        // through it.
        tracker = r.k(tracking.b())
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        // The single context entry pairs the schema with the mapped custom data; fieldMapper may
        // return null.
        val clickEvent = (g_2.i()
                .e(listOf(
                        b(schema, fieldMapper.invoke(customData))
                )) as g_2.c)
                .n(clickName)
                .p("Click")
                .o()

        tracker.r(clickEvent)
    }

    /**
     * screenGroup is ignored; screenName fills both name fields.
     */
    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
        val screenView = e_2.j()
                .y(screenName)
                .A(screenName)
                .e(listOf(
                        b(schema, fieldMapper.invoke(customData))
                ))
                .v()

        tracker.r(screenView)
    }

    override fun trackAction(actionName: String, customData: Map<String, String>) {
        // Names starting with "Event" are typed "Event", all others "Action"; the check is
        // case-sensitive, so "event_x" becomes "Action".
        val eventType = if (actionName.startsWith("Event")) "Event" else "Action"

        val actionEvent = (g_2.i()
                .e(listOf(
                        b(schema, fieldMapper.invoke(customData))
                )) as g_2.c)
                .n(actionName)
                .p(eventType)
                .o()

        tracker.r(actionEvent)
    }
} // End class
