/*
 * Declares one suspend sign-in that takes nullable credentials and signature fields and returns a
 * user response.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.UserResponseDto

interface GigyaSignInRepository {
    suspend fun signIn(email: String?, password: String?, uid: String?, uidSignature: String?, timestamp: String?, token: String?): UserResponseDto
}
