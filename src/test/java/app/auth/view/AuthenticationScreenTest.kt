/*
 * Drives the real AuthenticationActivity under Robolectric. Each test fills fields, clicks buttons
 * and drains the main looper. AccountServer.settle then polls until the background work shows its
 * outcome. The cases are a correct sign-in, which finishes the screen with RESULT_OK and stores
 * the user, and a wrong password, which shows the error and signs nobody in. The others are a
 * password reset and going back from the reset form. JUnit makes a new instance per test, so each
 * test gets its own server and activity from these fields, and stop ends the server afterwards.
 */
package app.auth.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.authentication.presenter.AccountServer
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.AuthenticationDatabaseRepositoryImpl
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

/**
 * The authentication screen as the user meets it, through the app's own graph against the server
 * stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationScreenTest {
    /**
     * Started before the activity is built, so the screen's first requests already find it.
     */
    private val server = NewsstandServer.startOnAppHost()
    private val context = RuntimeEnvironment.getApplication()
    private val screen = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()

    /**
     * Drops a snackbar an earlier test left as current, so shownMessage sees this test's snackbar.
     */
    @Before
    fun noSnackbarShowing() = AccountServer.forgetSnackbars()

    @After
    fun stop() = server.stop()

    /**
     * The !! fails the test at once when the id is not on the current screen.
     */
    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id)!!.setText(text)

    private fun tap(id: Int) {
        screen.findViewById<View>(id)!!.performClick()
        // Drains the main looper so the click handler and anything it posts run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first visible TextView with exactly this text. A hidden view is
     * skipped together with all its children.
     */
    private fun shown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Null until a snackbar's text view is in the window, which is what settle waits for.
     */
    private fun shownMessage(): String? =
        screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun theRightPasswordSignsTheUserInAndKeepsThem() {
        type(R.id.email_field, "reader@example.com")
        type(R.id.password_field, "reading1")
        tap(R.id.sign_in_button)
        // The screen finishing marks the end of the sign-in; the checks below need the result and
        // stored user in place.
        AccountServer.settle { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Read back through a new database repository, so the user must have been written, not
        // just held by the screen.
        assertEquals("reader@example.com", AuthenticationDatabaseRepositoryImpl(DatabaseHelper2(context)).getUser().email)
        assertTrue(UserManagerRepository(context).isUserLogged)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNobodyIn() {
        type(R.id.email_field, "reader@example.com")
        type(R.id.password_field, "wrong")
        tap(R.id.sign_in_button)
        AccountServer.settle { shownMessage() != null }

        // Compared with a literal text, while the reset test compares with a resource string.
        assertEquals("The e-mail or password is not correct", shownMessage())
        assertFalse(screen.isFinishing)
        assertFalse(UserManagerRepository(context).isUserLogged)
    }

    @Test
    fun theForgotPasswordScreenSendsTheReset() {
        // Found by its visible label; the back test reaches the same screen through
        // R.id.forgot_button.
        tap(shown(screen.window.decorView, "Forgot password?")!!.id)
        type(R.id.email_field, "reader@example.com")
        tap(R.id.send_button)
        AccountServer.settle { shownMessage() != null }

        assertEquals(context.getString(R.string.password_reset_message), shownMessage())
    }

    @Test
    fun backFromTheForgotPasswordScreenReturnsToTheSignInForm() {
        // Both steps run on the main looper alone, so tap's idle is enough and no settle is
        // needed.
        tap(R.id.forgot_button)
        tap(R.id.back_button)

        assertFalse(screen.isFinishing)
        // isShown needs the button and every ancestor visible, so the sign-in form is the one on
        // screen.
        assertTrue(screen.findViewById<View>(R.id.sign_in_button)!!.isShown)
    }
}
