/*
 * Builds two ReaderApi instances over one Gson and one base HTTP client: a plain one, and one
 * whose interceptor adds an Authorization header. The header comes from the apiToken callback,
 * which is called afresh on every request, so a token obtained later is used without rebuilding
 * anything.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.data.webservice.deserializer.BooleanTypeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the reader SDK's server services on the configured host. Every call but the token
 * request carries the API token; dates travel as epoch milliseconds.
 */
class ReaderWebService(private val apiConfiguration: CalnovoApiConfiguration, apiToken: () -> ApiToken?) {

    /**
     * A date sent as a non-numeric string makes asLong throw during parsing.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    private val client = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    /**
     * ReaderApi's paths begin with a slash, so Retrofit resolves them from the host's root and
     * drops any path part of the configured host.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(apiConfiguration.host)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * For the token request only, which needs no token.
     */
    val tokenApi: ReaderApi = retrofit(client).create(ReaderApi::class.java)

    /**
     * newBuilder shares the base client's connection pool and timeouts. A null token sends the
     * request unchanged; a token of type Bearer and value abc sends Authorization: Bearer abc.
     */
    val api: ReaderApi = retrofit(client.newBuilder().addInterceptor { chain ->
        val token = apiToken()
        chain.proceed(
            if (token == null) chain.request()
            else chain.request().newBuilder().header("Authorization", token.authorizationHeader).build()
        )
    }.build()).create(ReaderApi::class.java)

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
