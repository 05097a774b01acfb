package app.domain.interactor

import com.calnovo.api.webservice.model.response.UserResponseDto

/**
 * Creates an account from email, password and country and returns the user response.
 */
interface SignupInteractor {
    suspend fun signup(email: String, password: String, country: String): UserResponseDto
}
