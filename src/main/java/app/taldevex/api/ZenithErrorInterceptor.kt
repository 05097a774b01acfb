/*
 * Passes each request down the OkHttp chain and inspects the status of the response that comes
 * back. For a 500 status it builds a JSON replacement body and logs an error to Analytics. The
 * response is then returned to the caller.
 */
package app.taldevex.api

import app.lib.analytics.data.tracker.Analytics
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class ZenithErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request proceeds first, so only the final status from the rest of the chain is
        // checked.
        val response = chain.proceed(chain.request())
        when (response.code) {
            500 -> {
                val jsonObj = JSONObject().apply {
                    put("status", false)
                    put("error", null)
                    put("data", null)
                }
                response
                    .newBuilder()
                    .body(
                        ResponseBody.create(
                            "application/json; charset=utf-8".toMediaTypeOrNull(),
                            jsonObj.toString()
                        )
                    )
                    .build()
                // Only status 500 is logged; other codes, including other 5xx codes, pass through
                // with nothing logged.
                Analytics.logError("ZenithExceptionInterceptor", "Received 500 error from Zenith", null)

            }
            else -> Unit
        }
        return response
    }
}
