/*
 * Runs the app's API repositories against a NewsstandServer started on a free port for each test,
 * through a RetrofitAdapter pointed at that server with a silent logger. Before each test, the
 * SDK's cached token is cleared and its token request is set to requestApiToken. That function
 * posts client credentials to the server's oauth/token and parses the answer with Gson. Each test
 * then drives one flow through several repositories, checking both returned values and the error
 * codes of refused calls.
 */
package app.taldevex.api

import app.authentication.presenter.AccountServer
import app.resources.logger.repository.LoggerRepository
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PaymentInfoForm
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto
import com.calnovo.api.webservice.model.request.RegularOrderRequestDto
import com.calnovo.api.webservice.model.response.AccessTypeDto
import com.calnovo.api.webservice.model.response.GenericResourceRequestDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.data.webservice.ApiToken
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.NewsstandServer

/**
 * The app's repositories against the server stand-in, one test per endpoint family.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    private lateinit var server: NewsstandServer
    private lateinit var adapter: RetrofitAdapter

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port. baseUrl() reports the real one, so both the
        // adapter and the token request read it from there.
        server = NewsstandServer.start(0)
        adapter = RetrofitAdapter(server.baseUrl(), object : LoggerRepository {
            override var isEnabled = false
            override fun disable() = Unit
            override fun isActive() = false
            override fun log(message: String) = Unit
        })
        // The SDK auth object is shared across tests, so the token is reset and the request hook
        // replaced each time; the last test clears both.
        CalnovoPro.sdk().auth.token = null
        CalnovoPro.sdk().auth.request = { requestApiToken() }
    }

    @After
    fun stopServer() = server.stop()

    /** The client credentials of the app's resources, exchanged for an API token. */
    private fun requestApiToken(): ApiToken {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder()
            .add("grant_type", "client_credentials")
            .add("client_id", context.getString(R.string.zenith_client_id))
            .add("client_secret", context.getString(R.string.zenith_client_secret))
            .build()
        val request = Request.Builder().url(server.baseUrl() + "oauth/token").post(form).build()
        // The token is fetched with a plain OkHttpClient call, and the response is closed by use.
        // A missing body throws through !!.
        return OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), ApiToken::class.java) }
    }

    @Test
    fun aRegisteredUserSignsInWithItsPasswordOnly() = runBlocking {
        val newsstand = TaldevexApiRepositoryImpl(adapter, 1, 1, 1)
        val auth = AuthApiRepository(adapter, 1, 1)
        // Sign-up goes through the newsstand repository and sign-in through the auth repository,
        // so both reach the same account on the server.
        newsstand.signUp(1, "new@example.com", "secret1", null, true)

        assertEquals("new@example.com", auth.signIn("new@example.com", "secret1").email)
        // assertThrows takes a plain lambda, so the suspend call gets its own runBlocking. The
        // error code separates a wrong password from other failures.
        val error = assertThrows(CalnovoErrorType.ApiError::class.java) {
            runBlocking { auth.signIn("new@example.com", "wrong-password") }
        }
        assertEquals("invalid_credentials", error.code)
    }

    @Test
    fun catalogueIsReadForTheCountrysNewsstand() = runBlocking {
        val newsstand = TaldevexApiRepositoryImpl(adapter, 1, 1, 1)

        // Country ES is expected to resolve to newsstand 2, and the storefront rows must come back
        // in exactly this order.
        assertEquals(2, newsstand.getCachedNewsstandInfo("ES").id)
        val rows = newsstand.getStorefront(1).lists!!.map { it.type }
        assertEquals(listOf("banner", "issue", "publication", "article"), rows)
        val publication = newsstand.getPublicationDetails(1, 10, 1, "US", "", "USD", "")
        assertEquals(103, publication.latestIssue.id)
        assertEquals(12, publication.subscriptionDtos[0].product.credits)
    }

    @Test
    fun aPaidOrderNeedsAPaymentProfileAndThenEntitlesTheIssue() = runBlocking {
        val commerce = CommerceApiRepositoryImpl(adapter, 1, 1)
        val newsstand = TaldevexApiRepositoryImpl(adapter, 1, 1, 1)
        val order = RegularOrderRequestDto(1, 1102, 1102)

        // Before any payment profile exists, the order is refused with payment_method_required.
        val refused = assertThrows(CalnovoErrorType.ApiError::class.java) { runBlocking { commerce.postOrder(order) } }
        assertEquals("payment_method_required", refused.code)

        val form = PaymentInfoForm("Ada", "Reader", "1 Main St", "10001", "US", null, null, "10001", "NY", null, "New York", 12, 2030)
        // The card number is turned into a nonce, which the profile body carries along with the
        // billing form. Only the last four digits come back when profiles are listed.
        val nonce = AccountServer.cardNonce(commerce, 1, "4242424242424242")
        commerce.addUserPaymentProfile(UserPaymentProfileBodyDto(form, nonce, null).apply { userId = 1 })
        assertEquals("4242", commerce.getPaymentProfiles(1).single().last4)
        // With the profile in place and charges accepted, the order succeeds for 4.99. Issue 102
        // then reads as an entitlement and shows in the library.
        server.acceptCharges()
        assertEquals(4.99, commerce.postOrder(order).total, 0.0)

        assertEquals(AccessTypeDto.ENTITLEMENT, newsstand.verifyEntitlement(1, 10, 102)!!.accessType)
        assertTrue(newsstand.getLibraryIssues(1, 1, 1, "").any { it.id == 102 })
    }

    @Test
    fun onlyAnAccessSubscriberChecksAnIssueOut() = runBlocking {
        val entitlement = EntitlementRepositoryImpl(adapter, 1)
        val newsstand = TaldevexApiRepositoryImpl(adapter, 1, 1, 1)
        val fulfillment = FulfillmentRepositoryImpl(adapter)

        // User 2 has one auto-renewing bundle subscription, so the checkout returns status 1 and
        // flips isCheckedOut. User 1 has none, so the same checkout is refused with
        // no_access_subscription.
        assertEquals(1, fulfillment.getAutoRenewableBundleSubscriptions(2).size)
        assertFalse(newsstand.verifyEntitlement(2, 20, 201)!!.isCheckedOut)
        assertEquals(1, entitlement.checkout(2, 20, 201, false).status)
        assertTrue(newsstand.verifyEntitlement(2, 20, 201)!!.isCheckedOut)

        assertTrue(fulfillment.getAutoRenewableBundleSubscriptions(1).isEmpty())
        val refused = assertThrows(CalnovoErrorType.ApiError::class.java) {
            runBlocking { entitlement.checkout(1, 20, 201, false) }
        }
        assertEquals("no_access_subscription", refused.code)
    }

    @Test
    fun followsAndPreferencesAreKeptPerUser() = runBlocking {
        // Declared as SearchRepository so that the follow calls resolve through that interface.
        val newsstand: SearchRepository = TaldevexApiRepositoryImpl(adapter, 1, 1, 1)
        val auth = AuthApiRepository(adapter, 1, 1)

        newsstand.addFollowedItem(1, 1, listOf(GenericResourceRequestDto(1, 30)))
        val followed = newsstand.getFollowedItems(1, 1, 1, null)
        // User 1 already follows resource 20, so adding 30 gives [20, 30], and the compact
        // followed_publications list agrees. Deleting takes the follow's own id, not the resource
        // id, and leaves [30].
        assertEquals(listOf(20, 30), followed.map { it.resourceId })
        assertEquals(listOf(20, 30), newsstand.getCompactList(1, "followed_publications", 1, 25, userId = 1).items!!.map { it.id })
        newsstand.deleteFollowedItem(1, 1, listOf(followed[0].id))
        assertEquals(listOf(30), newsstand.getFollowedItems(1, 1, 1, null).map { it.resourceId })

        // After (0, 1) is sent, the read-back shows marketing notifications allowed and delivery
        // notifications not.
        auth.setNotificationPreferences(1, NotificationPreferencesRequestDto(0, 1))
        assertTrue(auth.getNotificationPreferences(1).allowMarketingNotifications)
        assertFalse(auth.getNotificationPreferences(1).allowDeliveryNotifications)
    }

    @Test
    fun requestsWithoutTheApiTokenAreRefused() = runBlocking {
        val settings = SettingsRepositoryImpl(adapter)
        // The first call works through the token hook. Once the hook and the cached token are both
        // cleared, no token can be had, and the same call fails as a NetworkError rather than an
        // ApiError.
        assertEquals("1.0.0", settings.getMinCoreVersion().minVersion)

        CalnovoPro.sdk().auth.request = null
        CalnovoPro.sdk().auth.token = null
        assertThrows(CalnovoErrorType.NetworkError::class.java) { runBlocking { settings.getMinCoreVersion() } }
        // Makes the runBlocking body end in Unit, because a JUnit test method must return void and
        // assertThrows returns the exception.
        Unit
    }
}
