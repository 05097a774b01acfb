/*
 * Builds one Retrofit instance over a configured OkHttp client and exposes the generated API
 * services as properties that repositories read when they are constructed. The init block creates
 * the Gson converter, then the client, then every service, so each lateinit service is set once
 * construction finishes. On every request, AuthInterceptor adds the current SDK token's
 * Authorization header and a User-Agent. TokenAuthenticator reapplies both headers when the server
 * challenges a response. DateDeserializer turns date strings into Date fields.
 */
package app.taldevex.api

import android.annotation.SuppressLint
import app.resources.logger.repository.LoggerRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.calnovo.api.webservice.api.AuthenticationApi
import com.calnovo.api.webservice.api.CommerceApi
import com.calnovo.api.webservice.api.EntitlementApi
import com.calnovo.api.webservice.api.FulfillmentApi
import com.calnovo.api.webservice.api.LatestNewsApi
import com.calnovo.api.webservice.api.TaldevexApi
import com.calnovo.api.webservice.api.SettingsApi
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.data.webservice.ApiToken
import com.calnovo.sdk.data.webservice.deserializer.BooleanTypeAdapter
import java.io.IOException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL whose path does not end in a slash, so a bad baseUrl makes
 * construction fail inside init.
 */
class RetrofitAdapter @Inject constructor(
    baseUrl: String?,
    calnovoLoggerRepository: LoggerRepository
) {
    /**
     * A fixed suffix is appended to this prefix in addAuthHeaders.
     */
    private val userAgentPrefix = "Android/App/"
    /**
     * Each of these services is assigned in createApis during init. Repositories such as
     * SettingsRepositoryImpl copy them at their own construction, so they can only be read after
     * this class is constructed.
     */
    lateinit var authenticationService: AuthenticationApi
    lateinit var newsstandService: TaldevexApi
    lateinit var commerceService: CommerceApi
    lateinit var entitlementService: EntitlementApi
    lateinit var fulfillmentService: FulfillmentApi
    lateinit var settingsService: SettingsApi

    // API for the latest news
    lateinit var latestNewsApi: LatestNewsApi

    val retrofit: Retrofit

    init {
        // Date fields in responses go through DateDeserializer; Boolean fields go through
        // BooleanTypeAdapter.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .create()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildHttpClient(calnovoLoggerRepository))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        // This must follow the retrofit assignment, since every service is generated from that
        // instance.
        createApis(retrofit)
    }

    /**
     * header() replaces any existing value with the same name, so applying this twice, first in
     * the interceptor and then in the authenticator, never duplicates the headers. method() keeps
     * the original method and body.
     */
    private fun addAuthHeaders(request: Request, apiToken: ApiToken): Request {
        return request.newBuilder()
            .header("User-Agent", userAgentPrefix + "1.47.4")
            .header("Authorization", apiToken.authorizationHeader)
            .method(request.method, request.body)
            .build()
    }

    private fun createApis(retrofit: Retrofit) {
        authenticationService = retrofit.create(AuthenticationApi::class.java)
        newsstandService = retrofit.create(TaldevexApi::class.java)
        commerceService = retrofit.create(CommerceApi::class.java)
        entitlementService = retrofit.create(EntitlementApi::class.java)
        fulfillmentService = retrofit.create(FulfillmentApi::class.java)
        settingsService = retrofit.create(SettingsApi::class.java)
        latestNewsApi = retrofit.create(LatestNewsApi::class.java)
    }

    private fun buildHttpClient(logger: HttpLoggingInterceptor.Logger): OkHttpClient {
        // 10000 ms is 10 seconds, applied separately to the connect, write and read phases.
        val timeout: Long = 10000
        // Application interceptors run in the order they are added on the way out and in reverse
        // on the way back. Auth headers are therefore set before the other interceptors see the
        // request. The authenticator's retries happen below all of them, so they only see the
        // final response.
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .addInterceptor(AuthInterceptor())
            .authenticator(TokenAuthenticator())
            .addInterceptor(CompactListFixInterceptor())
            .addInterceptor(ZenithErrorInterceptor())

        // Because logging is added last, it logs requests with the auth headers already set, and
        // it logs raw responses before CompactListFixInterceptor and ZenithErrorInterceptor handle
        // them. BODY level logs full headers and bodies.
        val logging = HttpLoggingInterceptor(logger)
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)

        return builder.build()
    }

    private inner class AuthInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is read on every request, so a login or logout takes effect on the next
            // call. Without a token, the request is sent unchanged.
            val apiToken = CalnovoPro.sdk().auth.apiToken
            val request = if (apiToken != null) {
                addAuthHeaders(chain.request(), apiToken)
            } else {
                chain.request()
            }

            return chain.proceed(request)
        }
    }

    private inner class TokenAuthenticator : Authenticator {
        /**
         * OkHttp calls this on an authentication challenge and resends whatever request is
         * returned. With no token, the original request is returned as is, so it is resent rather
         * than abandoned, which returning null would do.
         */
        override fun authenticate(route: Route?, response: Response): Request? {
            val apiToken = CalnovoPro.sdk().auth.apiToken
            return if (apiToken != null) {
                addAuthHeaders(response.request, apiToken)
            } else {
                response.request
            }
        }
    }

    private class DateDeserializer : JsonDeserializer<Date> {
        /**
         * The pattern expects a 'T' separator and a numeric zone offset, for example
         * 2021-05-01T10:00:00+0200. No Locale is given, so the device default applies.
         */
        @SuppressLint("SimpleDateFormat")
        private var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Date? {
            try {
                // SimpleDateFormat keeps mutable parse state and one Gson instance can deserialize
                // on several threads at once, so access is locked on the shared formatter. A
                // ParseException yields a null Date instead of failing the whole response.
                return synchronized(dateFormat) { dateFormat.parse(json.asString) }
            } catch (ignored: ParseException) {
            }
            return null
        }
    }
}
