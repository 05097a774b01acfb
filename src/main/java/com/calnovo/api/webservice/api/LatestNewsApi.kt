/*
 * Fetches news from a URL the caller gives, adding a limit query. The result is LatestsNewsListDto
 * directly, without the Zenith wrapper.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.response.LatestsNewsListDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LatestNewsApi {
    @GET
    suspend fun getLatestNews(
        @Url url: String,
        @Query("limit") limit: Int
    ): LatestsNewsListDto
}
