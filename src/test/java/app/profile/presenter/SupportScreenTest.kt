/*
 * Drives the settings' support list in a Robolectric activity and checks that each help row opens
 * the web view activity with a URL that the local newsstand server answers. Fields are set up in
 * declaration order, so the server is running before the activity is built, and the server is
 * stopped after each test. Each test taps a row through openedPage, which waits for the row,
 * clicks its clickable ancestor and returns the URL extra. fetch then reads that URL over HTTP so
 * the page content can be checked.
 */
package app.profile.presenter

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.settle
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

/**
 * The support list of the settings, started as the settings start it: its help pages open in the
 * app's web view, served by the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class SupportScreenTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The two extras select the support preference screen. setup() carries the activity through
     * creation and resume, so its view tree exists before any lookup.
     */
    private val screen = Robolectric.buildActivity(NavigationListActivity::class.java,
        Intent(app, NavigationListActivity::class.java).putExtra("EXTRA_TITLE", "Support").putExtra("EXTRA_PREFS_SCREEN", "SUPPORT"))
        .setup().get()

    @After
    fun stop() = server.stop()

    /** Taps the row showing the text and gives back the web page it opens (its URL), failing when none opens. */
    private fun openedPage(row: String): String {
        // The rows may not be present right after setup, so the row is polled for through settle
        // before it is looked up.
        settle { find(screen.window.decorView, row) != null }
        var view: View? = find(screen.window.decorView, row) ?: error("No row $row")
        // The matched TextView may not take clicks itself, so the walk climbs parents until one
        // has a click listener. If none has one, view ends as null and the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in opened as
        // soon as one appears rather than read a second time.
        settle { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertNotNull("$row opened nothing", opened)
        assertEquals(WebViewActivity::class.java.name, opened!!.component?.className)
        // The URL travels as the EXTRA_URL extra, and a missing extra fails through !!.
        return opened!!.getStringExtra("EXTRA_URL")!!
    }

    /**
     * A new client is used for each call, and the response is closed by use. Any status other than
     * 200 fails before the body is read.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
        assertEquals(200, it.code)
        it.body!!.string()
    }

    /**
     * Depth-first search in child index order that returns the first TextView whose whole text
     * equals the string. Partial matches do not count.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun faqOpensTheHelpCentersQuestions() {
        val url = openedPage(app.getString(R.string.profile_support_faq))

        // The FAQ row must open exactly the resource URL, and the page served there must carry the
        // FAQ heading.
        assertEquals(app.getString(R.string.zendesk_url), url)
        assertTrue(fetch(url).contains("Frequently asked questions"))
    }

    @Test
    fun contactUsOpensItsPageWithTheDevicesDetails() {
        val url = openedPage(app.getString(R.string.profile_support_contactus))
        val page = fetch(url)

        // The contact URL is checked only as a prefix of the resource URL, because more may follow
        // it. The page served for it must show the running OS release and model as definition-list
        // entries.
        assertTrue(url.startsWith(app.getString(R.string.contact_us_url)))
        assertTrue(page, page.contains("<dt>OS</dt><dd>${Build.VERSION.RELEASE}</dd>"))
        assertTrue(page, page.contains("<dt>Device</dt><dd>${Build.MODEL}</dd>"))
    }
}
