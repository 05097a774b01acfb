package app.domain.interactor

import app.taldevex.api.SearchRepository
import app.taldevex.api.CalnovoUserApi
import com.calnovo.api.webservice.model.response.RemoteUserDto

class UserVerificationInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val authenticationApiRepository: CalnovoUserApi
) : UserVerificationInteractor {

    /**
     * Nullable result: null is passed through as-is from the search repository, with no extra
     * handling here.
     */
    override suspend fun verifyEmail(newsstandId: Int, email: String): RemoteUserDto? =
        taldevexApiRepository.validateRegisteredEmail(newsstandId, email)

    /**
     * Unlike verifyEmail, this always yields a non-null user or throws.
     */
    override suspend fun verifyIdentity(id: Int, token: String): RemoteUserDto =
        authenticationApiRepository.validateRemoteUser(id, token)
}
