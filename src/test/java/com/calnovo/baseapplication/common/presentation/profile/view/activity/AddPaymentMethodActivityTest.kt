/*
 * Runs the add-payment-method screen under Robolectric against a NewsstandServer started on the
 * app host. Building the test seeds newsstand 1 and user 1 and marks the session as signed in.
 * openAndType then fills the form and presses save. Each test waits with settle for one of two
 * outcomes: the screen finishing, or a snackbar. storedCards reads the server's payment profiles
 * for user 1 back through the app's own repository, so the outcome is checked on the server as
 * well as on screen.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.forgetSnackbars
import app.authentication.presenter.AccountServer.Companion.settle
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.dao.UserTable
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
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
import server.NewsstandServer

/**
 * Adding a card as the purchase confirmation opens the screen for reader 1: the Braintree library
 * takes the server's client token, tokenizes the typed card at the server's gateway stand-in, and
 * the app stores the card's nonce on the server.
 */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stopServer
     * stops afterwards.
     */
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private val graph = app.applicationComponent

    init {
        forgetSnackbars()
        graph.taldevexDatabaseRepository().saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        graph.authenticationDatabaseRepository().saveUser(UserTable(1, "reader@example.com", "Ada", "Reader", null))
        // User id 1 here is the same id storedCards passes to getPaymentProfiles, so the profiles
        // read back are this reader's.
        graph.userManagerRepository().setUserId(1)
        graph.userManagerRepository().setUserSessionState(UserSessionState.USER)
    }

    @After
    fun stopServer() = server.stop()

    /** The form, once Braintree has its configuration and the device data: the form shows again. */
    private fun openAndType(cardNumber: String): Activity {
        val intent = Intent(app, AddPaymentMethodActivity::class.java).putExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION", "ActionAddPaymentMethod")
        val screen = Robolectric.buildActivity(AddPaymentMethodActivity::class.java, intent).setup().get()
        // Typing waits until main_content is visible again; settle polls the condition, so text is
        // never written into a form that is not yet shown.
        settle { screen.findViewById<View>(R.id.main_content)!!.visibility == View.VISIBLE }
        // The seven fields get the same values in every test; only the card number varies, so a
        // different outcome comes from it alone.
        mapOf(R.id.card_first_name_field to "Ada", R.id.card_last_name_field to "Reader", R.id.card_number_field to cardNumber,
            R.id.card_cvv_field to "123", R.id.address_field to "1 Main St", R.id.city_field to "New York", R.id.zip_post_code_field to "10001")
            .forEach { (id, text) -> screen.findViewById<TextView>(id)!!.text = text }
        // Save only starts the tokenize-and-store work; the caller chooses what to wait for
        // afterwards.
        screen.findViewById<View>(R.id.btn_save)!!.performClick()
        return screen
    }

    /**
     * runBlocking runs the suspend call to completion on the test thread before the assertions
     * read its list.
     */
    private fun storedCards() = runBlocking { graph.commerceApiRepository().getPaymentProfiles(1) }

    @Test
    fun aTypedCardIsTokenizedByBraintreeAndStoredOnTheServer() {
        val screen = openAndType("4111111111111111")
        // The result code is read only once the activity is finishing, so it is not read before
        // the screen sets it.
        settle { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // last4 is the number's last four digits ("1111") and paymentBin its first six ("411111");
        // the list must hold exactly that one profile.
        assertEquals(listOf("1111" to "411111"), storedCards().map { it.last4 to it.paymentBin })
    }

    @Test
    fun aWrongCardNumberIsRefusedAndNothingStored() {
        // Differs from the accepted number only in its last digit.
        val screen = openAndType("4111111111111112")
        val message = { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // message() stays null until a snackbar's text view exists, so settle waits for it.
        settle { message() != null }
        // Braintree's summary of a refused field (GraphQL user error), not the app's unexpected error.
        assertEquals("Input is invalid.", message())
        // The screen stays open and the server holds no profile, so a refusal leaves no card
        // behind.
        assertFalse(screen.isFinishing)
        assertTrue(storedCards().isEmpty())
    }
}
