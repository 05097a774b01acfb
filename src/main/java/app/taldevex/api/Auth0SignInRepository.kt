/*
 * Declares one suspend sign-in call that takes three ids and an access token.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.UserResponseDto

interface Auth0SignInRepository {
    suspend fun signIn(projectId: Int, applicationId: Int,
                       newsstandId: Int, accessToken: String): UserResponseDto
}
