/*
 * Drives the forgot-password and change-password presenters through their real interactors against
 * an AccountServer instance. Each view callback appends a fixed label to the shared said list, so
 * a test can compare the whole sequence of outcomes in order. Calls that are checked locally are
 * issued first. Server-bound calls are each followed by settle, given the count of labels expected
 * so far, and the final list assertion relies on that call order. The server is stopped after
 * every test.
 */
package app.authentication.presenter

import app.account.validation.SignInState
import app.auth.view.AuthTextView
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.AuthenticationDatabaseRepositoryImpl
import app.domain.interactor.ChangePasswordInteractorImpl
import app.domain.interactor.ZenithForgotPasswordInteractorImpl
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import com.calnovo.baseapplication.common.domain.mapper.convertUserResponseDto
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForgotAndChangePasswordTest {
    /**
     * Each test instance gets its own server, and stop releases it after every test, whether the
     * test passed or failed.
     */
    private val account = AccountServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Outcomes in the order the callbacks ran; the assertions compare the list whole, so an extra
     * or missing callback breaks them.
     */
    private val said = mutableListOf<String>()

    @After
    fun stop() = account.stop()

    @Test
    fun aResetIsSentForAKnownEmailOnlyAndAMalformedOneIsNotSent() {
        val view = object : AuthTextView {
            override val textViewRefs: Map<SignInState, Int?> = emptyMap()
            override fun showLoading(show: Boolean) = Unit
            override fun hideLoading() = Unit
            override fun onSuccess() { said += "sent" }
            override fun incorrectEmail() { said += "incorrect email" }
            override fun onAuthenticationFailed(internalError: String, message: String) { said += internalError }
            override fun onUnexpectedError() { said += "unexpected" }
            override fun onNetworkError() { said += "network" }
            override fun initializeInjector() = Unit
        }
        val presenter = ForgotPasswordPresenterImpl(view,
            ZenithForgotPasswordInteractorImpl(account.authApi, AccountServer.analytics), CoroutineDispatchers())

        // The malformed address is expected to fail validation as incorrect email and the known
        // one to be reported as sent, hence waiting for two entries.
        presenter.forgotPasswordProcess("reader@")
        presenter.forgotPasswordProcess("reader@example.com")
        AccountServer.settle { said.size >= 2 }
        // Issued only after the first two outcomes have settled, so user_not_found lands third
        // rather than racing with sent.
        presenter.forgotPasswordProcess("nobody@example.com")
        AccountServer.settle { said.size >= 3 }

        assertEquals(listOf("incorrect email", "sent", "user_not_found"), said)
    }

    @Test
    fun theSignedInUsersPasswordChangesWhenTheRuleAndConfirmationHold() {
        val users = AuthenticationDatabaseRepositoryImpl(DatabaseHelper2(context))
        // Signs in over the API and stores the returned user, so the change-password interactor
        // finds a signed-in user whose current password is reading1.
        users.insertUser(convertUserResponseDto(runBlocking { account.authApi.signIn("reader@example.com", "reading1") }))
        val view = object : ChangePasswordView {
            override fun passwordsMismatch() { said += "mismatch" }
            override fun clearInputFieldsError() = Unit
            override fun incorrectPasswordFormat() { said += "format" }
            override fun hideLoading() = Unit
            override fun showLoading(showLicenseInformation: Boolean) = Unit
            override fun notifySuccess() { said += "changed" }
            override fun onAuthenticationFailed(responseCode: String?, errorMessage: String?) { said += "$responseCode" }
            override fun onNetworkError() { said += "network" }
            override fun onUnexpectedError() { said += "unexpected" }
            override fun finish() { said += "closed" }
        }
        val presenter = ChangePasswordPresenterImpl(view,
            ChangePasswordInteractorImpl(account.authApi, users, AccountServer.analytics),
            ResourcesRepository(context), CoroutineDispatchers())

        // Of the three attempts, short fails the format rule, newsecret1 against newsecret2 fails
        // the confirmation, and the matching pair reaches the server. Success is expected to
        // report changed and then closed, which gives four labels in all.
        presenter.changePasswordProcess("reading1", "short", "short")
        presenter.changePasswordProcess("reading1", "newsecret1", "newsecret2")
        presenter.changePasswordProcess("reading1", "newsecret1", "newsecret1")
        AccountServer.settle { said.size >= 4 }

        assertEquals(listOf("format", "mismatch", "changed", "closed"), said)
        // Signing in with the new password shows the server stored it, not only that the view was
        // told.
        assertEquals("reader@example.com", runBlocking { account.authApi.signIn("reader@example.com", "newsecret1") }.email)
    }
}
