package com.calnovo.sdk

import com.calnovo.sdk.data.webservice.ApiToken

/**
 * Entry of the reader SDK. So far only its authorization part: the API token the server issued
 * to the app, which the app's HTTP client sends with every request.
 */
class CalnovoPro private constructor() {

    val auth = Auth()

    class Auth {
        @Volatile
        var apiToken: ApiToken? = null
    }

    companion object {
        private val instance = CalnovoPro()

        @JvmStatic
        fun sdk(): CalnovoPro = instance
    }
}
