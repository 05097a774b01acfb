/*
 * Checks that the web sign-in completes from its page's result. The test posts the credentials to
 * the test server itself and cuts out the text the page passes to console.log. It then feeds that
 * text to FhLoginActivity as a console message. The screen must finish with RESULT_OK and leave
 * the user logged in. Each test gets its own server, stopped afterwards.
 */
package app.auth.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.ConsoleMessage
import app.authentication.presenter.AccountServer
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

/**
 * The web sign-in, through the app's own graph against the server stand-in
 * on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class WebSignInTest {
    private val server = NewsstandServer.startOnAppHost()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theWebPagesResultSignsTheUserInOnceTheCallbackAnswers() {
        val form = FormBody.Builder().add("email", "reader@example.com").add("password", "reading1").build()
        // The POST comes from OkHttp, not a WebView; only the page's text is used.
        val page = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "fh/sign_in").post(form).build())
            .execute().use { it.body!!.string() }
        // Takes the text between console.log(' and the next '); — for example, console.log('abc');
        // gives abc. Without the marker, substringAfter returns the whole page.
        val result = page.substringAfter("console.log('").substringBefore("');")
        val screen = Robolectric.buildActivity(FhLoginActivity::class.java,
            Intent(context, FhLoginActivity::class.java).putExtra("EXTRA_URL", server.baseUrl() + "fh/sign_in")).setup().get()

        screen.handleJavascriptConsoleMessage(ConsoleMessage(result, "", 1, ConsoleMessage.MessageLevel.LOG))
        // Waits for the screen to finish, which follows the callback's answer. The idle afterwards
        // runs whatever was posted on the way.
        AccountServer.settle { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(UserManagerRepository(context).isUserLogged)
    }
}
