package app.domain.interactor

import com.calnovo.api.webservice.model.response.UserResponseDto

/**
 * Signs in to the newsstand with a Gigya account's signed UID and returns the user response.
 */
interface SignupInteractor {
    suspend fun signup(uid: String, timestamp: String, signature: String): UserResponseDto
}
