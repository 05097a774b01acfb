/*
 * Suspending email and identity checks, each taking an integer id and text, returning
 * RemoteUserDto.
 */
package app.domain.interactor

import com.calnovo.api.webservice.model.response.RemoteUserDto

interface UserVerificationInteractor {
    suspend fun verifyEmail(emailId: Int, text: String): RemoteUserDto

    suspend fun verifyIdentity(passwordId: Int, text: String): RemoteUserDto
}
