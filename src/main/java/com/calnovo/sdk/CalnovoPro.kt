package com.calnovo.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import app.resources.CoroutineLauncher
import com.calnovo.sdk.data.webservice.ApiToken
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerApplicationComponent
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Entry of the reader SDK: initialized once by the app, then reached through sdk(). Its parts are
 * the API token the app's requests carry (auth), the download notifications (engine), the
 * settings (preferences), the issues on the device (content) and the reader (reader).
 */
class CalnovoPro private constructor() {

    val auth = Auth()

    lateinit var engine: CalnovoProEngine
        private set

    lateinit var preferences: CalnovoProPreferences
        private set

    lateinit var content: CalnovoProContent
        private set

    lateinit var reader: CalnovoProReader
        private set

    /**
     * Identifies the language of the text the reader selects, when the app provides it.
     */
    var naturalLanguage: FirebaseNaturalLanguage? = null
        private set

    /**
     * The API token the server issued to the app's client; asked of the server when missing or
     * expired, so reading it may block on the network. A token set here is kept until replaced.
     */
    class Auth {
        internal var token: ApiToken? = null
        private var expiresAt = 0L
        internal var request: (() -> ApiToken)? = null

        var apiToken: ApiToken?
            @Synchronized get() {
                val request = request
                if (request != null && (token == null || System.currentTimeMillis() >= expiresAt)) {
                    val fresh = request()
                    token = fresh
                    expiresAt = if (fresh.expiresIn > 0) {
                        System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(fresh.expiresIn)
                    } else Long.MAX_VALUE
                }
                return token
            }
            @Synchronized set(value) {
                token = value
                expiresAt = if (value != null) Long.MAX_VALUE else 0
            }
    }

    companion object {
        private val instance = CalnovoPro()

        @JvmStatic
        fun sdk(): CalnovoPro = instance

        @JvmStatic
        fun initialize(
            context: Context,
            apiConfiguration: CalnovoApiConfiguration,
            configuration: CalnovoConfiguration,
            naturalLanguage: FirebaseNaturalLanguage?
        ) {
            val component = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(context.applicationContext, apiConfiguration, configuration))
                .build()
            ApplicationComponentSingleton.applicationComponent = component
            instance.auth.apiToken = null
            instance.auth.request = {
                val response = component.webService().tokenApi
                    .getApiToken(apiConfiguration.clientId, apiConfiguration.clientSecret).execute()
                response.body() ?: throw IOException("API token refused: ${response.code()}")
            }
            instance.engine = component.calnovoEngine()
            instance.preferences = component.preferences()
            instance.content = component.content()
            instance.reader = component.reader()
            instance.naturalLanguage = naturalLanguage
        }

        /**
         * Removes the issues unopened past the auto-delete period, goes on with the unfinished
         * downloads, and again each time the device gets a connection.
         */
        @JvmStatic
        fun startDownloader() {
            val component = ApplicationComponentSingleton.applicationComponent
            CoroutineLauncher.launch({
                instance.content.deleteExpiredIssues()
                instance.content.resumeDownloads()
            }, component.readerCoroutinesDispatchers())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (component.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) = instance.content.resumeDownloads()
                    })
            }
        }
    }
}
