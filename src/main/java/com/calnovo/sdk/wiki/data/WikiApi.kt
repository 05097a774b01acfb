/*
 * Declares the one Retrofit call that fetches an entry's summary, and the class Gson fills from
 * its JSON reply.
 */
package com.calnovo.sdk.wiki.data

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The summary of an entry, as the wikis' REST service serves it.
 */
interface WikiApi {

    /**
     * The leading slash starts the path at the base URL's host root. For example, source
     * wiktionary, language en and title cat request /wiktionary/en/api/rest_v1/page/summary/cat.
     */
    @GET("/{source}/{language}/api/rest_v1/page/summary/{title}")
    suspend fun getSummary(
        @Path("language") language: String,
        @Path("source") source: String,
        @Path("title") title: String
    ): Response<WikiSummaryDto>
}

class WikiSummaryDto(
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String?,
    @SerializedName("extract_html") val extractHtml: String?,
    @SerializedName("url") val url: String?
)
