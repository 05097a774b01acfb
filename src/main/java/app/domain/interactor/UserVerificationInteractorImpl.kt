package app.domain.interactor

import app.taldevex.api.SearchRepository
import app.taldevex.api.CalnovoUserApi
import com.calnovo.api.webservice.model.response.RemoteUserDto

class UserVerificationInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val authenticationApiRepository: CalnovoUserApi
) : UserVerificationInteractor {

    /**
     * The registered user; an unknown e-mail fails with the server's user_not_found.
     */
    override suspend fun verifyEmail(newsstandId: Int, email: String): RemoteUserDto =
        taldevexApiRepository.validateRegisteredEmail(newsstandId, email)

    /**
     * The user the outside account id names, or the server's error.
     */
    override suspend fun verifyIdentity(id: Int, token: String): RemoteUserDto =
        authenticationApiRepository.validateRemoteUser(id, token)
}
