/*
 * Checks that newsstand VIEW links resolve to DeepLinkActivity and what it starts next: home with
 * tab, issue and source extras when a newsstand is already stored, or the splash screen on a first
 * start. Every test goes through open. It resolves the link with the package manager, builds the
 * activity with Robolectric and returns whether the activity finished, together with the next
 * intent it started. Tests that expect home call storeNewsstand first. The first-start test skips
 * it, so the link reaches the splash, which loads the newsstand from a NewsstandServer and sends
 * the same link back.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.content.Intent
import android.net.Uri
import app.authentication.presenter.AccountServer
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

private const val HOME = "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity"

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    /**
     * The Robolectric application, cast so its applicationComponent can hand out the database
     * repository used below.
     */
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private val newsstands = app.applicationComponent.taldevexDatabaseRepository()

    /**
     * The resolveActivity assertion fails the test as soon as the manifest stops routing the link
     * to DeepLinkActivity, before the activity is built. The returned intent is null when nothing
     * was started, and the callers' property access on it then fails.
     */
    private fun open(link: String): Pair<Boolean, Intent> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val resolved = app.packageManager.resolveActivity(view, 0)!!
        assertEquals(DeepLinkActivity::class.java.name, resolved.activityInfo.name)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        return activity.isFinishing to shadowOf(activity).nextStartedActivity
    }

    /** What the splash stores on an earlier start: the current newsstand. */
    private fun storeNewsstand() =
        newsstands.saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))

    @Test
    fun theLibraryLinkOpensHomeOnTheReadTab() {
        storeNewsstand()
        // This link uses a different host from the other tests' "app", so this test also covers
        // the library path under another host.
        val (finished, home) = open("newsstand://newsstand.example/library")

        assertTrue(finished)
        assertEquals(HOME, home.component!!.className)
        // The default of 0 never equals a menu id, so a missing TAB_MENU_ID_EXTRA fails the
        // comparison.
        assertEquals(R.id.menu_read, home.getIntExtra("TAB_MENU_ID_EXTRA", 0))
        assertTrue(home.getBooleanExtra("EXTRA_IS_DEEPLINK", false))
    }

    @Test
    fun anIssueLinkHandsHomeTheIssueAndItsPublication() {
        storeNewsstand()
        val (_, home) = open("newsstand://app/issueProfile?issueId=102&publicationId=7")

        assertEquals(102, home.getIntExtra("ISSUE_ID", 0))
        assertEquals(7, home.getIntExtra("publication_id", 0))
        // The expected value comes from the string resource, so the check follows whatever text
        // that resource holds.
        assertEquals(app.getString(R.string.an_value_source_screen_deeplink), home.getStringExtra("SOURCE_SCREEN"))
    }

    @Test
    fun onAFirstStartTheLinkGoesThroughTheSplashWhichLoadsTheNewsstandAndOpensIt() {
        // Started before the link is opened because the splash fetches the newsstand from it. It
        // is stopped in finally, so a failed assertion does not leave it running into later tests.
        val server = NewsstandServer.startOnAppHost()
        try {
            val link = "newsstand://app/library"
            val (_, splashIntent) = open(link)
            assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
            // The splash finishing is the condition the following assertions depend on: by then it
            // has stored the newsstand and started its next activity.
            AccountServer.settle { splash.isFinishing }

            assertTrue(newsstands.hasNewsstand())
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(DeepLinkActivity::class.java.name, next.component!!.className)
            // The splash hands the original link unchanged back to DeepLinkActivity.
            assertEquals(link, next.dataString)
            // The same link opened again now reaches home, because the splash stored the
            // newsstand.
            assertEquals(HOME, open(link).second.component!!.className)
        } finally {
            server.stop()
        }
    }
}
