/*
 * Declares the Retrofit identity calls as suspend functions. Most return the ZenithResponseDto
 * wrapper, so a non-2xx status throws HttpException at the caller. The three that return Response
 * hand back the raw status without throwing. Paths starting with "/" resolve from the host root
 * and ignore any path in the base URL.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.request.Auth0SignInRequestDto
import com.calnovo.api.webservice.model.request.ChangePasswordRequestDto
import com.calnovo.api.webservice.model.request.CreateDeviceRequestDto
import com.calnovo.api.webservice.model.request.ExternalSyncDto
import com.calnovo.api.webservice.model.request.ForgotPasswordRequestDto
import com.calnovo.api.webservice.model.request.MergeUserRequestDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto
import com.calnovo.api.webservice.model.request.PreferencesDto
import com.calnovo.api.webservice.model.request.SignInRequestDto
import com.calnovo.api.webservice.model.request.SocialLoginDto
import com.calnovo.api.webservice.model.response.DeviceDto
import com.calnovo.api.webservice.model.response.RemoteUserDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthenticationApi {
    /**
     * This overloads the Auth0 signIn below; Kotlin picks between them by body type, and the two
     * post to different paths.
     */
    @POST("/identity/v2/authentication")
    suspend fun signIn(@Body authRequest: SignInRequestDto): ZenithResponseDto<UserResponseDto>

    @POST("/identity/v2/social_logins")
    suspend fun socialLogin(@Body socialLoginRequest: SocialLoginDto): ZenithResponseDto<UserResponseDto>

    @POST("/identity/v2/remote_authentication")
    suspend fun signIn(@Body auth0LoginRequest: Auth0SignInRequestDto): ZenithResponseDto<UserResponseDto>

    @POST("/identity/v2/merged_users")
    suspend fun mergeUsers(@Body mergedUserRequest: MergeUserRequestDto): Response<Any>

    @GET("/identity/v2/directories/{directoryId}/remote_users/{remote-identifier}")
    suspend fun validateRemoteUser(
        @Path("directoryId") directoryId: Int,
        @Path("remote-identifier") remoteIdentifier: String
    ): ZenithResponseDto<RemoteUserDto>

    @GET("/identity/v2/users/{user_id}")
    suspend fun userInfo(@Path("user_id") userId: Long): ZenithResponseDto<UserResponseDto>

    /**
     * Path values bind by name, not by argument order, so projectId fills {project_id} although it
     * is the first argument. getNotificationPreferences reads the same path, and
     * setNotificationPreferences writes it with a different body type.
     */
    @PUT("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun setUserPreferences(
        @Path("project_id") projectId: Int,
        @Path("user_id") userId: Long,
        @Body preferences: PreferencesDto
    ): ZenithResponseDto<Any?>

    @GET
    suspend fun getRemoteSyncCallbackResponse(
        @Url urlString: String
    ): Response<Any>

    @POST("/identity/v2/devices")
    suspend fun createZenithAccountId(@Body deviceRequest: CreateDeviceRequestDto): ZenithResponseDto<DeviceDto>

    /**
     * Looks up devices by the udid query. The result is a list, so no device, one or several can
     * come back.
     */
    @GET("/identity/v2/devices")
    suspend fun getZenithAccountId(@Query("udid") udid: String): ZenithResponseDto<List<DeviceDto>>

    /**
     * Unlike the identity paths, this path has no leading slash, so Retrofit appends it to the
     * base URL's path instead of the host root.
     */
    @POST("whitewalker/v2/trigger")
    suspend fun callSyncTrigger(@Body body: ExternalSyncDto): Response<Any?>

    @GET("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun getNotificationPreferences(
        @Path("project_id") projectId: Int,
        @Path("user_id") userId: Long
    ): ZenithResponseDto<NotificationPreferencesDto>

    @PUT("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun setNotificationPreferences(
        @Path("project_id") projectId: Int,
        @Path("user_id") userId: Long,
        @Body preferences: NotificationPreferencesRequestDto
    ): ZenithResponseDto<Any?>


    /**
     * Only the wrapper is typed here; its payload is Any.
     */
    @POST("/identity/v2/password_reset_tokens")
    suspend fun forgotPassword(
        @Body forgotPasswordRequestDto: ForgotPasswordRequestDto
    ): ZenithResponseDto<Any>


    @PUT("/identity/v2/users/change_password")
    suspend fun changePassword(
        @Body changePasswordRequestDto: ChangePasswordRequestDto
    ): ZenithResponseDto<UserResponseDto>

}
