package com.calnovo.sdk.data.webservice

import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.data.webservice.model.BookmarksRequestDto
import com.calnovo.sdk.data.webservice.model.IssueContentDto
import com.calnovo.sdk.data.webservice.model.StoryContentDto
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The server calls of the reader SDK: the API token, an issue's content and files, a single story,
 * and the user's bookmarks.
 */
interface ReaderApi {

    @FormUrlEncoded
    @POST("/oauth/token")
    fun getApiToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "client_credentials"
    ): Call<ApiToken>

    /**
     * What an issue holds and where its files are served; refused when the user may not read it.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/issues/{issue_id}/content")
    suspend fun getIssueContent(
        @Path("newsstand_id") newsstandId: Int,
        @Path("issue_id") issueId: Int,
        @Query("user_id") userId: Long
    ): ZenithResponseDto<IssueContentDto>

    /**
     * One story; its whole text when the user may read its issue, else its opening only.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/stories/{story_id}")
    suspend fun getStory(
        @Path("newsstand_id") newsstandId: Int,
        @Path("story_id") storyId: Int,
        @Query("user_id") userId: Long
    ): ZenithResponseDto<StoryContentDto>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    /**
     * The user's bookmarks changed since updatedSince (all of them when null).
     */
    @GET("/user-data/v3/bookmarks")
    suspend fun getBookmarks(
        @Query("user_id") userId: Long,
        @Query("project_id") projectId: Int,
        @Query("updated_since") updatedSince: Long?
    ): ZenithResponseDto<List<BookmarkDto>>

    @PUT("/user-data/v3/bookmarks")
    suspend fun putBookmarks(@Body request: BookmarksRequestDto): ZenithResponseDto<List<BookmarkDto>>

    @HTTP(method = "DELETE", path = "/user-data/v3/bookmarks", hasBody = true)
    suspend fun deleteBookmarks(@Body request: BookmarksRequestDto): ZenithResponseDto<List<BookmarkDto>>
}
