package app.domain.interactor

import app.taldevex.api.GigyaSignInRepository
import com.calnovo.api.webservice.model.response.UserResponseDto

class SignupInteractorImpl(private var authenticationApiRepository: GigyaSignInRepository) : SignupInteractor {

    /**
     * Signs in with the Gigya UID, its signature and timestamp, then blanks first and last name on
     * the response before returning it.
     */
    override suspend fun signup(uid: String, timestamp: String, signature: String): UserResponseDto {
        val remoteUserDto = authenticationApiRepository.signIn(null, null, uid, signature, timestamp, null).also {
            it.firstName = ""
            it.lastName = ""
        }
        return remoteUserDto
    }

}
