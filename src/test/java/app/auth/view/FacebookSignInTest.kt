/*
 * Follows a Facebook sign-in tap from the sign-in options list to FacebookActivity and back. The
 * test builds the Facebook activity from the intent the screen started and marks the screen as its
 * caller. It then backs out of that activity. Its result code and data go back to the screen as an
 * activity result, and the test checks the cancellation message in the snackbar.
 */
package app.auth.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.AccountServer
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView
import com.facebook.FacebookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.hostServices

/**
 * Facebook's sign-in through the real SDK, whose service can't be reached here: the tap starts
 * Facebook's own activity, and what it answers comes back to the sign-in screen as the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFacebookSignInThatComesBackCancelledShowsTheAppsMessage() {
        // Clears a snackbar left current by an earlier test, so this test's message is the one
        // found at the end.
        AccountServer.forgetSnackbars()
        hostServices(context)
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java,
            Intent(context, AuthenticationActivity::class.java).putExtra("sign_in", true)).setup().get()
        val options = screen.findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv)!!
        // single() fails the test unless exactly one Facebook button is among the list's attached
        // children.
        val button = (0 until options.childCount).map { options.getChildAt(it) }.filterIsInstance<FacebookAuthButtonView>().single()
        button.findViewById<View>(R.id.view_auth_button_b)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen must have started an activity for result; the same intent later routes the
        // result back.
        val started = shadowOf(screen).nextStartedActivityForResult!!
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        val controller = Robolectric.buildActivity(FacebookActivity::class.java, started.intent)
        // Set before setup(), so the activity already has a caller while it is created.
        shadowOf(controller.get()).setCallingActivity(screen.componentName)
        val facebook = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The SDK hands the sign-in on to Facebook's app, which does not answer here: the user goes back.
        facebook.onBackPressed()
        assertTrue(facebook.isFinishing)
        // receiveResult matches this intent with the one started, so the screen's result handler
        // runs with Facebook's code and data.
        shadowOf(screen).receiveResult(started.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val message = screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(context.getString(R.string.authentication_facebook_cancelled), message?.text?.toString())
    }
}
