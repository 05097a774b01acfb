package app.taldevex.api

import app.resources.CoroutineLauncher
import com.calnovo.api.webservice.api.AuthenticationApi
import com.calnovo.api.webservice.model.request.ChangePasswordRequestDto
import com.calnovo.api.webservice.model.request.CreateDeviceRequestDto
import com.calnovo.api.webservice.model.request.ExternalSyncDto
import com.calnovo.api.webservice.model.request.ForgotPasswordRequestDto
import com.calnovo.api.webservice.model.request.HandlerInputDto
import com.calnovo.api.webservice.model.request.MergeUserRequestDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto
import com.calnovo.api.webservice.model.request.PreferencesDto
import com.calnovo.api.webservice.model.request.SignInRequestDto
import com.calnovo.api.webservice.model.request.SocialLoginDto
import com.calnovo.api.webservice.model.response.DeviceDto
import com.calnovo.api.webservice.model.response.RemoteUserDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.data.webservice.model.validate
import kotlinx.coroutines.delay
import retrofit2.Response
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AuthApiRepository(
        retrofitAdapter: RetrofitAdapter,
        private val projectId: Int,
        private val applicationId: Int
) : CalnovoUserApi {

    /**
     * The AuthenticationApi is obtained once, at construction, and reused by every call on this
     * instance.
     */
    private val authApi: AuthenticationApi = retrofitAdapter.authenticationService

    /**
     * Gets info related to the user provided.
     *
     * @param userId The unique identifier of the user to lookup
     * @return The validated UserResponseDto of the user.
     */
    override suspend fun userInfo(userId: Long): UserResponseDto {
        // validate() is applied to the Response, so a non-successful reply does not come back as a
        // UserResponseDto.
        return authApi.userInfo(userId).validate()
    }

    /**
     * Changes the password of the user with the email provided.
     *
     * @param email The email of the user to lookup.
     * @param password The new password that the user wants
     * @param passwordConfirmation The new password typed again
     * @return The validated UserResponseDto of the operation.
     */
    override suspend fun changePassword(
            email: String,
            password: String,
            passwordConfirmation: String
    ): UserResponseDto {
        return authApi.changePassword(
                        ChangePasswordRequestDto(projectId, email, password, passwordConfirmation)
                )
                .validate()
    }

    /**
     * Creates a Zenith account ID for the device provided.
     *
     * @param deviceId The device identifier.
     * @return The validated DeviceDto that was created.
     */
    override suspend fun createZenithAccountId(deviceId: String): DeviceDto {
        // This is the device's current time in its default time zone. The offset is kept in the
        // formatted string.
        val c = Calendar.getInstance()
        val currentDate = c.time
        val currentDateTime = formatDate(currentDate)
        // deviceId fills two fields of the request.
        val request = CreateDeviceRequestDto(
                deviceId,
                currentDateTime,
                "android 1.47.4",
                deviceId,
                1
        )
        return CoroutineLauncher.execute {
            authApi.createZenithAccountId(request)
                    .validate()
        }
    }

    /**
     * Sends a Password Reset Email to the user identified by the email address provided.
     *
     * @param email The email address of the user to reset the password to.
     */
    override suspend fun forgotPassword(email: String) {
        authApi.forgotPassword(ForgotPasswordRequestDto(projectId, email)).validate()
    }

    /**
     * Formats the given date into a timestamp.
     *
     * @param date The date to format.
     * @return The formatted date as a timestamp.
     */
    private fun formatDate(date: Date): String {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe and
        // these suspend functions may run concurrently. The "Z" pattern writes the offset without
        // a colon, e.g. 2024-03-05T14:07:09+0100.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return sdf.format(date)
    }

    /**
     * Gets the notification preferences for a user.
     *
     * @param userId The unique identifier of the user
     * @return The validated NotificationPreferencesDto of the user.
     */
    override suspend fun getNotificationPreferences(userId: Long): NotificationPreferencesDto {
        return CoroutineLauncher.execute {
            // projectId comes from the constructor, so every preference lookup is scoped to the
            // project this repository was built with.
            authApi.getNotificationPreferences(projectId, userId).validate()
        }
    }

    /**
     * Gets the Zenith account devices for the user with the email address provided.
     *
     * @param email The email address of the user to lookup.
     * @return The validated list of DeviceDto.
     */
    @Suppress("Deprecation")
    override suspend fun getZenithAccountId(email: String): List<DeviceDto> {
        return CoroutineLauncher.execute {
            @Suppress("DEPRECATION") authApi.getZenithAccountId(email).validate()
        }
    }

    /**
     * Polls the remote sync callback until it answers 200 or 202, trying at most
     * four times with a five second pause between tries.
     *
     * @param syncId The synchronization identifier to submit.
     */
    override suspend fun loginFhSync(syncId: String) {
        var count = 0
        val maxTries = 3

        while (true) {
            val result = authApi.getRemoteSyncCallbackResponse(syncId)

            // Any other status, including other 2xx codes and errors, counts as "not ready yet"
            // and leads to another try. An exception thrown by the call itself is not caught here
            // and ends the polling.
            when (result.code()) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED -> return
            }

            // Four requests are made at most (count 0 to 3) with three 5 s pauses between them, so
            // the caller waits roughly 15 s plus request time in the worst case.
            if (count == maxTries) {
                return
            } else {
                delay(5000)
            }

            // The counter goes up only after the check, so the first request runs with count 0.
            count++
        }
    }

    /**
     * Merges two users onto a single user.
     *
     * @param fromUserId The unique identifier of the user to move the data from
     * @param toUserId The unique identifier of the user to merge the data into
     * @param mergeType The Merge Type of the merge that needs to be performed
     */
    override suspend fun mergeUsers(fromUserId: Long, toUserId: Long, mergeType: Int) {
        authApi.mergeUsers(MergeUserRequestDto(fromUserId, toUserId, mergeType))
    }

    /**
     * Validates a Remote User using their Newsstand ID and Newsstand User Token
     *
     * @param newsstandId The unique Newsstand identifier for the user
     * @param userToken The Newsstand User Token for the User (the ID they use within our systems)
     * @return The validated RemoteUserDto
     */
    override suspend fun validateRemoteUser(newsstandId: Int, userToken: String): RemoteUserDto =
            authApi.validateRemoteUser(newsstandId, userToken).validate()

    /**
     * Sets the notification preferences for a user
     *
     * @param userId The unique identifier of the user
     * @param preferences An object containing the new preferences to set
     * @return The validated response of the operation
     */
    override suspend fun setNotificationPreferences(
            userId: Long,
            preferences: NotificationPreferencesRequestDto
    ) =
            CoroutineLauncher.execute {
                authApi.setNotificationPreferences(projectId, userId, preferences).validate()
            }

    /**
     * Sets the user preferences from the JSON string provided
     *
     * @param newsstandId The newsstand of the user
     * @param userId The unique identifier of the user
     * @param jsonStrings The preferences as a JSON string
     * @return The validated response of the operation
     */
    override suspend fun setUserPreferences(newsstandId: Int, userId: Long, jsonStrings: String): Any? {
        // The JSON text is wrapped as given and not parsed here, so malformed JSON is only noticed
        // by the server.
        val preferences = PreferencesDto(jsonStrings)
        return CoroutineLauncher.execute {
            authApi.setUserPreferences(newsstandId, userId, preferences)
                    .validate()
        }
    }

    /**
     * The raw Response is returned without validate(), so the caller has to check the status code
     * and body itself.
     */
    override suspend fun callSyncTrigger(
            externaliD: String,
            newsstandId: String,
            callbackUrl: String,
            token: String
    ): Response<Any?> =
            authApi.callSyncTrigger(ExternalSyncDto(externaliD, newsstandId, callbackUrl, token))

    override suspend fun signIn(username: String, password: String): UserResponseDto =
            authApi.signIn(SignInRequestDto(projectId, username, password)).validate()

    override suspend fun socialLogin(newsstandId: Int, accessToken: String): UserResponseDto =
            authApi.socialLogin(
                            SocialLoginDto().apply {
                                // The qualified this@AuthApiRepository is needed because
                                // SocialLoginDto has its own projectId and applicationId. A plain
                                // projectId here would assign the field to itself.
                                this.projectId = this@AuthApiRepository.projectId
                                this.applicationId = this@AuthApiRepository.applicationId
                                // newsstandId has no property of the same name in this class, so
                                // it resolves to the function parameter.
                                this.newsstandId = newsstandId
                                this.handler = "facebook_v2.9"
                                // The handler input holds exactly one key/value pair, which
                                // carries the access token under the "accessToken" key.
                                this.handlerInput =
                                        ArrayList<HandlerInputDto>().apply {
                                            this.add(HandlerInputDto().apply {
                                                key = "accessToken"
                                                value = accessToken
                                            })
                                        }
                            }
                    )
                    .validate()
}
