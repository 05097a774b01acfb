/*
 * Robolectric tests of the analytics layer. The first checks that AnalyticsRepositoryImpl turns
 * string resource ids into names and adds the newsstand id. It also checks that clicks and screens
 * reach a tracker registered on Analytics. The second checks that the Snowplow repository can
 * build a click-tracking adapter from the app's configuration.
 */
package analytics.repository

import analytics.tracking.ClickTracker
import analytics.tracking.ScreenTracker
import android.util.SparseArray
import app.lib.analytics.data.tracker.Analytics
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.SnowplowRepositoryImpl
import app.data.repository.ConfigurationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every event the tracker object receives, in arrival order. Screens are stored under the key
     * group/name.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * One object acts as both click and screen tracker, so a single registration catches both
     * kinds of event.
     */
    private val tracker = object : ClickTracker, ScreenTracker {
        override fun trackClick(clickName: String, customData: Map<String, String>) {
            events.add(clickName to customData)
        }

        override fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>) {
            events.add("$screenGroup/$screenName" to customData)
        }
    }

    @Test
    fun eventsReachTheRegisteredTrackersWithResolvedNamesAndTheKnownIdentifiers() {
        // Registered before any event is sent, so both calls below reach it.
        Analytics.addTracker(tracker)
        val repository = AnalyticsRepositoryImpl(app)
        // The number 5 must come back as the string "5" under the key NewsstandId in the click's
        // data.
        repository.setNewsstandId(5)

        repository.trackClick(R.string.an_click_sign_up, SparseArray<String>().apply {
            put(R.string.an_param_source_screen, "splash")
        })
        // Null custom data still yields a screen event; only its combined name is checked.
        repository.trackScreen(R.string.an_shop, R.string.an_issue_list, null)

        // The indexes rely on the click arriving first and the screen second.
        val (click, clickData) = events[0]
        assertEquals(app.getString(R.string.an_click_sign_up), click)
        assertEquals("splash", clickData[app.getString(R.string.an_param_source_screen)])
        assertEquals("5", clickData["NewsstandId"])
        assertEquals("${app.getString(R.string.an_shop)}/${app.getString(R.string.an_issue_list)}", events[1].first)
    }

    @Test
    fun snowplowTrackerIsBuiltFromTheAppConfiguration() {
        // The collector is a setting on this machine; building the tracker needs no network.
        assertTrue(SnowplowRepositoryImpl(app, ConfigurationRepository(app)).createAdapter() is ClickTracker)
    }
}
