/*
 * Starts the app the way a launcher does, through the package manager's launch intent, and checks
 * where the splash screen goes once its startup against a NewsstandServer has settled. There are
 * three outcomes: onboarding, a dialog for an unaccepted version, or a network-error dialog
 * offering retry. Each test prepares the server before launch(). The settle conditions wait for
 * either a started activity or a showing dialog, so the assertions can tell the wrong branch from
 * no branch at all.
 */
package com.calnovo.baseapplication.common.presentation.splash

import android.app.Dialog
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.settle
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.NewsstandServer

/**
 * The program as the host starts it: the manifest's application, then the launcher screen,
 * against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nullable because one test stops its server early and clears this, so stopServer does not
     * stop it a second time.
     */
    private var server: NewsstandServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Keeps the server in the field so stopServer can stop it after the test.
     */
    private fun startServer(): NewsstandServer = NewsstandServer.startOnAppHost().also { server = it }

    private fun launch(): SplashActivity {
        // The !! fails the test at once if the manifest names no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    /**
     * getLatestDialog may return a dialog already dismissed; takeIf turns that into null.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun withAGoodServerTheSplashGoesOnToOnboarding() {
        startServer()
        assertTrue(app is CalnovoApplication)
        val splash = launch()

        // Waiting for either outcome lets the next two assertions show which branch was taken,
        // instead of timing out on one.
        settle { shadowOf(splash).peekNextStartedActivity() != null || shownDialog() != null }

        assertEquals(null, shownDialog())
        assertEquals("com.calnovo.onboarding.presentation.view.activity.OnboardingActivity",
            shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVersionTheServerNoLongerAcceptsShowsADialogThatCannotBeCancelled() {
        // Sets a minimum version the running app is not expected to meet, which forces the version
        // branch.
        startServer().setMinAndroidVersion("99.0.0")
        val splash = launch()

        settle { shownDialog() != null }

        val dialog = shownDialog()!!
        assertEquals(app.getString(R.string.invalid_version_error), dialog.message())
        // Not cancellable, so back cannot dismiss it, and no next activity has been started.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun withTheServerDownTheSplashOffersRetryOrCancel() {
        // Starting and then stopping leaves nothing listening on the app host, so the splash's
        // request fails; clearing the field keeps stopServer from stopping it again.
        startServer().stop()
        server = null
        val splash = launch()

        settle { shownDialog() != null }

        val dialog = shownDialog()!!
        assertEquals(app.getString(R.string.network_error), dialog.message())
        // Cast to the AppCompat AlertDialog to reach its positive button.
        assertEquals(app.getString(R.string.retry), (dialog as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
