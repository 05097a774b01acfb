/*
 * Turns screen, click and action calls into Snowplow events and sends them through a single
 * Tracker built in the constructor. Every event carries one self-describing context, made from the
 * injected schema and from the map that fieldMapper returns for the caller's custom data. Clicks
 * and actions both become structured events and differ only in their category.
 */
package analytics.tracker

import android.content.Context
import analytics.tracking.ActionTracker
import analytics.tracking.ClickTracker
import analytics.tracking.ScreenTracker
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.events.ScreenView
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel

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

    private var tracker: Tracker

    init {
        // The emitter is built for the collector value passed to the constructor.
        val endpoint = Emitter.EmitterBuilder(collector, context).build()
        val sessionConfig = Subject.SubjectBuilder()
                .context(context)
                .build()
        // Both timeouts are set to 1800, logging is verbose, base64 encoding is off, and mobile,
        // screen and application contexts are switched on.
        val tracking = Tracker.TrackerBuilder(endpoint, namespace, appId, context)
                .foregroundTimeout(1800)
                .backgroundTimeout(1800)
                .level(LogLevel.VERBOSE)
                .mobileContext(true)
                .screenContext(true)
                .applicationContext(true)
                .base64(false)
                .subject(sessionConfig)

        // Every track method below sends through the instance returned by Tracker.init.
        tracker = Tracker.init(tracking.build())
    }

    override fun trackClick(clickName: String, customData: Map<String, String>) {
        // customContext is called first, and its result is cast back to Structured.Builder so that
        // action and category can still be chained. A click always gets the category "Click".
        val clickEvent = (Structured.builder()
                .customContext(listOf(
                        SelfDescribingJson(schema, fieldMapper.invoke(customData))
                )) as Structured.Builder<*>)
                .action(clickName)
                .category("Click")
                .build()

        tracker.track(clickEvent)
    }

    override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
        // Both name and type come from screenName. No cast is needed here because customContext is
        // the last setter before build.
        val screenView = ScreenView.builder()
                .name(screenName)
                .type(screenName)
                .customContext(listOf(
                        SelfDescribingJson(schema, fieldMapper.invoke(customData))
                ))
                .build()

        tracker.track(screenView)
    }

    override fun trackAction(actionName: String, customData: Map<String, String>) {
        // This is a case-sensitive prefix test. "EventSaved" gets the category "Event", while
        // "Saved" or "eventSaved" gets "Action".
        val eventType = if (actionName.startsWith("Event")) "Event" else "Action"

        val actionEvent = (Structured.builder()
                .customContext(listOf(
                        SelfDescribingJson(schema, fieldMapper.invoke(customData))
                )) as Structured.Builder<*>)
                .action(actionName)
                .category(eventType)
                .build()

        tracker.track(actionEvent)
    }
} // End class
