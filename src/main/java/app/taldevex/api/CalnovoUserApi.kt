/*
 * Declares the user-account calls as suspend functions, so callers must run them from a coroutine.
 * Each returns a response DTO, a list of devices, an untyped value or nothing.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto
import com.calnovo.api.webservice.model.response.DeviceDto
import com.calnovo.api.webservice.model.response.RemoteUserDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.domain.exception.CalnovoException
import retrofit2.Response

/**
 * The identity calls of the server: sign-in, password, devices, preferences, merges and the web
 * sign-in sync. AuthApiRepository implements it.
 */
interface CalnovoUserApi {
    suspend fun signIn(email: String, password: String): UserResponseDto
    suspend fun socialLogin(newsstandId: Int, accessToken: String): UserResponseDto
    @Throws(CalnovoException::class)
    suspend fun userInfo(userId: Long): UserResponseDto
    suspend fun changePassword(email: String, password: String, passwordConfirmation: String): UserResponseDto
    suspend fun forgotPassword(email: String)
    suspend fun createZenithAccountId(deviceId: String): DeviceDto
    suspend fun getZenithAccountId(email: String): List<DeviceDto>
    suspend fun getNotificationPreferences(userId: Long): NotificationPreferencesDto
    /**
     * Returns Any?, leaving the result untyped; a caller that needs a value must cast it.
     */
    suspend fun setNotificationPreferences(userId: Long, preferences: NotificationPreferencesRequestDto): Any?
    suspend fun setUserPreferences(projectId: Int, userId: Long, preferences: String): Any?
    suspend fun mergeUsers(fromUserId: Long, toUserId: Long, mergeType: Int)
    suspend fun validateRemoteUser(newsstandId: Int, userToken: String): RemoteUserDto
    suspend fun loginFhSync(syncId: String)
    /**
     * Returns the whole retrofit2 Response, so callers read the status and the body themselves
     * instead of getting only a parsed body.
     */
    suspend fun callSyncTrigger(sessionToken: String, userId: String, userKey: String, deviceId: String): Response<Any?>
}
