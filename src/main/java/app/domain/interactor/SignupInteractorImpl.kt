package app.domain.interactor

import app.taldevex.api.GigyaSignInRepository
import com.calnovo.api.webservice.model.response.UserResponseDto

class SignupInteractorImpl(private var authenticationApiRepository: GigyaSignInRepository) : SignupInteractor {

    /**
     * Signs in with empty strings for the last three arguments, then blanks first and last name on
     * the response before returning it.
     */
    override suspend fun signup(email: String, password: String, country: String): UserResponseDto {
        val remoteUserDto = authenticationApiRepository.signIn(email, password, country, "", "", "").also {
            it.setFirstName("")
            it.setLastName("")
        }
        return remoteUserDto
    }

}
