/*
 * Replaces an empty "meta" inside the "data" object of successful compact-list responses with an
 * explicit JSON null, and returns every other response unchanged. The body is only peeked, so a
 * response that is left alone still carries its original, unread body.
 */
package app.taldevex.api

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class CompactListFixInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 200 && response.request.url
                .toString()
                .contains("/newsstand/v2/compact_lists")
        ) {

            // peekBody with Long.MAX_VALUE copies the whole body without consuming the stream,
            // which keeps the original response usable for the plain return at the end.
            val jsonData = response.peekBody(Long.MAX_VALUE).string()

            // JSONObject.get throws JSONException if "data" or "meta" is absent, and that
            // exception escapes intercept.
            var metaData: Any? =
                (JSONObject(jsonData).get("data") as JSONObject).get("meta")

            // an empty "meta" value is replaced by an explicit JSON null
            if (metaData.toString().isEmpty()) {
                // put returns the same "data" object, now holding meta null, and that object
                // replaces "data" in a fresh parse; for example {"data":{"meta":""}} becomes
                // {"data":{"meta":null}}.
                metaData = (JSONObject(jsonData).get("data") as JSONObject).put("meta", JSONObject.NULL)
                val newData = JSONObject(jsonData).put("data", metaData)
                val newResponse = response.newBuilder()
                    .body(ResponseBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), newData.toString()))
                    .build()

                return newResponse
            }
        }
        return response
    }
}
