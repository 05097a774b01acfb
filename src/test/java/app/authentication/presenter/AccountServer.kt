package app.authentication.presenter

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.logger.repository.LoggerRepository
import app.taldevex.api.AuthApiRepository
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.RetrofitAdapter
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.data.webservice.ApiToken
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import server.NewsstandServer
import java.lang.reflect.Proxy
import java.util.Base64

/**
 * The server stand-in with the app's Retrofit layer pointed at it, for the account tests.
 */
class AccountServer {
    val server: NewsstandServer = NewsstandServer.start(0)
    val adapter = RetrofitAdapter(server.baseUrl(), object : LoggerRepository {
        override var isEnabled = false
        override fun disable() = Unit
        override fun isActive() = false
        override fun log(message: String) = Unit
    })
    val authApi = AuthApiRepository(adapter, 1, 1)

    init {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("grant_type", "client_credentials")
            .add("client_id", context.getString(R.string.zenith_client_id))
            .add("client_secret", context.getString(R.string.zenith_client_secret)).build()
        val request = Request.Builder().url(server.baseUrl() + "oauth/token").post(form).build()
        CalnovoPro.sdk().auth.token = null
        CalnovoPro.sdk().auth.request = {
            OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), ApiToken::class.java) }
        }
    }

    fun stop() = server.stop()

    companion object {
        /** Analytics are not under test: every call is accepted and dropped. */
        val analytics = Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader,
            arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker

        /** What a sign-in leaves behind, on a device on wifi: the reader signed in to the app and the reader SDK. */
        fun signInOnWifi(app: CalnovoApplication, userId: Long) {
            val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
            app.applicationComponent.userManagerRepository().setUserId(userId)
            app.applicationComponent.userManagerRepository().setUserSessionState(UserSessionState.USER)
            app.applicationComponent.calnovoSdkRepository().signIn(userId)
        }

        /** The user's card as Braintree's client tokenizes it: the server's client token, the card posted to its gateway. */
        fun cardNonce(commerce: CommerceApiRepository, userId: Long, number: String): String {
            val token = runBlocking { commerce.getBraintreeToken(userId, 1, "braintree", "USD") }.token
            val clientToken = JsonParser.parseString(String(Base64.getDecoder().decode(token))).asJsonObject
            val card = JsonObject().apply {
                add("creditCard", JsonObject().apply { addProperty("number", number) })
                add("authorizationFingerprint", clientToken.get("authorizationFingerprint"))
            }
            val url = clientToken.get("configUrl").asString.replace("v1/configuration", "v1/payment_methods/credit_cards")
            val request = Request.Builder().url(url).post(card.toString().toRequestBody("application/json".toMediaType())).build()
            return OkHttpClient().newCall(request).execute().use {
                JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("creditCards")[0].asJsonObject.get("nonce").asString
            }
        }

        /**
         * A new process shows no snackbar. The library's snackbar manager is a static that keeps an
         * earlier test's snackbar as the one showing; a new snackbar then waits, held only weakly,
         * until that one has left.
         */
        fun forgetSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)

        /** Every text in the view and the views inside it, in layout order. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Lets a presenter's task run on IO and its result reach the main looper; fails the test if
         * the condition (named by the caller's line) does not hold within 40 s.
         */
        fun settle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 40_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            val caller = Throwable().stackTrace.first { it.className != AccountServer::class.java.name && !it.className.startsWith(AccountServer::class.java.name + "$") }
            throw AssertionError("Waited 40 s for the condition at ${caller.fileName}:${caller.lineNumber}; it never held")
        }
    }
}
