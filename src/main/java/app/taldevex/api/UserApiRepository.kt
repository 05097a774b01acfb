/*
 * Declares the suspend calls for signing in, creating accounts, handling passwords, notification
 * preferences and device registration. User ids are typed differently across calls: Int for
 * getUserByToken and getRemoteUser, Long for preferences, unsubscribe and userInfo, and String for
 * changePassword.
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
 * Most calls take a token for the signed-in user; userInfo and registerDevice declare
 * CalnovoException for Java callers.
 */
interface UserApiRepository {
    suspend fun signIn(email: String, password: String): UserResponseDto
    suspend fun createUser(email: String, password: String, token: String): UserResponseDto
    /**
     * Returns the raw Retrofit Response, so the caller reads the status and body itself instead of
     * getting a DTO.
     */
    suspend fun changePassword(userId: String, oldPassword: String,
                               newPassword: String, token: String): Response<Any>
    suspend fun getUserByToken(userId: Int, token: String): UserResponseDto
    suspend fun getNotificationPreferences(userId: Long): NotificationPreferencesDto
    suspend fun updateNotificationPreferences(userId: Long,
                                              request: NotificationPreferencesRequestDto): Any
    suspend fun getDevice(token: String): DeviceDto
    suspend fun getRemoteUser(userId: Int, token: String): RemoteUserDto
    /**
     * unsubscribe, unregisterDevice and forgotPassword return nothing, so a failure can reach
     * callers only as a thrown exception.
     */
    suspend fun unsubscribe(userId: Long, deviceId: Long, type: Int)
    suspend fun unregisterDevice(token: String)
    @Throws(CalnovoException::class)
    suspend fun registerDevice(platformId: Int, deviceId: Long, token: String): Any
    suspend fun forgotPassword(email: String)
    /**
     * Returns a list of DeviceDto for the given token.
     */
    suspend fun getZenithAccountId(token: String): List<DeviceDto>
    @Throws(CalnovoException::class)
    suspend fun userInfo(userId: Long): UserResponseDto
}
