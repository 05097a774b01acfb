/*
 * Exercises email sign-in, sign-up and Facebook social login through their presenters. The
 * interactors and repositories are real, running on the Robolectric database and preferences, with
 * an AccountServer for the network side. Every view maps its callbacks to labels in said, and the
 * tests check that sequence plus what was persisted: the stored user, the userManager flags and
 * the ids given to the reader SDK. The reader SDK and the app session are dynamic proxies handed
 * to decorator, which all three interactors share. Each server-bound call is followed by settle on
 * the expected label count before anything is asserted.
 */
package app.authentication.presenter

import android.app.Activity
import app.account.validation.CommonSignInInteractor
import app.account.validation.SignInState
import app.auth.view.AuthTextOverrideView
import app.auth.view.SignInView
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.data.repository.ConfigurationRepository
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.AuthenticationDatabaseRepositoryImpl
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.domain.interactor.AppSession
import app.domain.interactor.AuthSignInInteractor
import app.domain.interactor.AuthenticationConfigurationImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.SignInComposedInteractor
import app.domain.interactor.SignUpAnalyticsTracker
import app.domain.interactor.SocialLoginInteractorImpl
import app.domain.interactor.ZenithSignUpInteractorImpl
import app.facebook.FacebookSessionHandler
import app.navigation.Navigator
import app.payment.interactor.PaymentCountryInfoInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.CommerceApiRepositoryImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthenticationView
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SignInAndSignUpTest {
    private val account = AccountServer()
    private val context = RuntimeEnvironment.getApplication()
    private val said = mutableListOf<String>()
    /**
     * users and newsstands each open their own DatabaseHelper2 on the same application context,
     * and the tests read the saved user back through users.
     */
    private val users = AuthenticationDatabaseRepositoryImpl(DatabaseHelper2(context))
    private val newsstands = NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(context), NewsstandDatabaseConverter())
    private val userManager = UserManagerRepository(context)
    private val configuration = ConfigurationRepository(context)
    private val authConfiguration = AuthenticationConfigurationImpl(context, configuration)
    /**
     * Built on the server's adapter and shared by the payment-country check inside sign-in and by
     * the sign-up interactor.
     */
    private val searchApi = TaldevexApiRepositoryImpl(account.adapter, 1, 1, 1)
    /**
     * User ids passed to the reader SDK's signIn, in call order.
     */
    private val readerSignIns = mutableListOf<Long>()

    /** The reader SDK and the session trackers belong to other parts; here they record sign-ins. */
    private val readerSdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CalnovoSdkInteractor::class.java)) { _, method, args ->
        if (method.name == "signIn") readerSignIns += args[0] as Long
        null
    } as CalnovoSdkInteractor
    /**
     * Every AppSession call is answered with null.
     */
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppSession::class.java)) { _, _, _ -> null } as AppSession
    /**
     * decorator is the only holder of readerSdk here, so readerSignIns can fill only through it.
     */
    private val decorator = CommonSignInInteractor(users, userManager, newsstands, readerSdk, AccountServer.analytics, session)
    private val tracker = SignUpAnalyticsTracker(userManager, AccountServer.analytics)

    @After
    fun stop() = account.stop()

    @Test
    fun signInWithAGoodPasswordSavesTheUserAndABadOneIsRefused() {
        val view = object : SignInView {
            override val textViewRefs: Map<SignInState, Int?> = emptyMap()
            override val sourceScreen: String = "test"
            override fun hideZenithSignUp() = Unit
            override fun showZenithSignUp() = Unit
            override fun onAuthenticationFailed(errorCode: String, errorMessage: String) { said += errorCode }
            override fun incorrectEmail() { said += "incorrect email" }
            override fun emptyPassword() { said += "empty password" }
            override fun onSuccess() { said += "signed in" }
            override fun onUnexpectedError() { said += "unexpected" }
            override fun onNetworkError() { said += "network" }
            override fun hideLoading() = Unit
            override fun showLoading(show: Boolean) = Unit
        }
        // The same AuthSignInInteractor goes both inside the composed interactor and straight to
        // the presenter.
        val signIn = AuthSignInInteractor(account.authApi, authConfiguration, decorator, "email")
        val presenter = SignInPresenter(view,
            SignInComposedInteractor(signIn,
                PaymentCountryInfoInteractor(CommerceApiRepositoryImpl(account.adapter, 1, 1), userManager),
                userManager, configuration,
                PaymentMatchCountryInteractor(searchApi, PaymentProfileMatchCountryInteractor(userManager), userManager)),
            signIn, tracker, authConfiguration, CoroutineDispatchers())

        // A whitespace-only password is expected to be reported as empty and the wrong one to draw
        // invalid_credentials from the server, so two labels are awaited before the right password
        // is tried.
        presenter.signInProcess("reader@example.com", "  ")
        presenter.signInProcess("reader@example.com", "wrong")
        AccountServer.settle { said.size >= 2 }
        // Sent only after the refusal has arrived, so signed in is third.
        presenter.signInProcess("reader@example.com", "reading1")
        AccountServer.settle { said.size >= 3 }

        assertEquals(listOf("empty password", "invalid_credentials", "signed in"), said)
        assertEquals("reader@example.com", users.getUser().email)
        assertTrue(userManager.isUserLogged)
        // The user id 1 is expected both in userManager and as the single id that reached
        // readerSdk.
        assertEquals(1L, userManager.userId)
        assertEquals(listOf(1L), readerSignIns)
    }

    @Test
    fun signUpRegistersAndSignsInANewEmailOnly() {
        val view = object : AuthTextOverrideView {
            override val textViewRefs: Map<SignInState, Int?> = emptyMap()
            override val sourceScreen: String = "test"
            override fun showLoading(show: Boolean) = Unit
            override fun hideLoading() = Unit
            override fun onSuccess() { said += "signed up" }
            override fun onAuthenticationFailed(internalError: String, message: String) { said += internalError }
            override fun onNetworkError() { said += "network" }
            override fun onUnexpectedError() { said += "unexpected" }
            override fun incorrectEmail() { said += "incorrect email" }
            override fun firstNameEmpty() = Unit
            override fun lastNameEmpty() = Unit
            override fun incorrectPasswordFormat() { said += "password rule" }
            override fun passwordsMismatch() { said += "mismatch" }
            override fun checkConsent(isConsent: Boolean) = Unit
            override fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int) = Unit
            override fun showLegalInformation(legalInformationResource: Int, optInResource: Int) = Unit
            override fun addExtraSignUpOptions(extraAuthOptions: MutableList<Int>) = Unit
            override fun hideExtraSignUpOptions() = Unit
        }
        val presenter = SignUpPresenter(view,
            ZenithSignUpInteractorImpl(searchApi, account.authApi, newsstands, userManager, authConfiguration, decorator,
                listOf("GB"), "email"),
            tracker, authConfiguration, ResourcesRepository(context),
            Navigator(Robolectric.buildActivity(Activity::class.java).setup().get()), CoroutineDispatchers())

        presenter.signUpProcess("new@example.com", "short", "short", false, null, null, null)
        presenter.signUpProcess("new@example.com", "longsecret", "longsecret", false, null, null, null)
        AccountServer.settle { said.size >= 2 }
        presenter.signUpProcess("reader@example.com", "longsecret", "longsecret", false, null, null, null)
        AccountServer.settle { said.size >= 3 }

        assertEquals(listOf("password rule", "signed up", "email_already_registered"), said)
        assertEquals("new@example.com", users.getUser().email)
        assertTrue(userManager.isUserLogged)
    }

    @Test
    fun facebooksAccessTokenSignsInASocialUser() {
        val view = object : FacebookAuthenticationView {
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun onNetworkError() { said += "network" }
            override fun onUnexpectedError() { said += "unexpected" }
            override fun onError(code: String, errorMessage: String) { said += code }
            override fun onFacebookLoginSuccess(token: String) = Unit
            override fun onFacebookLoginCancel() = Unit
            override fun onFacebookLoginMissingEmail() = Unit
            override fun onFacebookLoginError(errorMessage: String) = Unit
            override fun socialLoginDone() { said += "signed in" }
        }
        val presenter = FacebookAuthPresenterImpl(view,
            SocialLoginInteractorImpl(userManager, account.authApi, FacebookSessionHandler(), decorator, "facebook"),
            userManager, AccountServer.analytics, CoroutineDispatchers())

        // The empty token is expected to come back as invalid_token through onError before the
        // real token is tried.
        presenter.socialLogin("")
        AccountServer.settle { said.size >= 1 }
        presenter.socialLogin("facebook-token")
        AccountServer.settle { said.size >= 2 }

        assertEquals(listOf("invalid_token", "signed in"), said)
        // After the token login, the user must be both marked social and logged in.
        assertTrue(userManager.isSocialUser && userManager.isUserLogged)
    }
}
