package app.domain.interactor

import app.user.repository.UserManagerRepository
import app.account.validation.SignInDecorator
import app.domain.repository.facebook.SocialFacebookRepository
import app.taldevex.api.CalnovoUserApi

/**
 * Logs users in with the access token of a social login provider and hands the
 * resulting user to the common sign-in logic.
 */
class SocialLoginInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val authenticationApiRepository: CalnovoUserApi,
    private val socialFacebookRepository: SocialFacebookRepository,
    private val commonSignInInteractor: SignInDecorator,
    private val signInType: String
) : SocialLoginInteractor {

    /**
     * Login state comes from the Facebook repository, not from the user manager or the backend
     * session.
     */
    override fun isUserLogged(): Boolean {
        return socialFacebookRepository.isUserLogged()
    }

    override suspend fun loginUser(accessToken: String) {
        // The newsstand id is read on every call, so a change of newsstand between logins is
        // picked up.
        val newsstandId = userManagerRepository.newsstandId
        val userLoginResponse =
            authenticationApiRepository.socialLogin(newsstandId, accessToken)
        commonSignInInteractor.decorateSignIn(userLoginResponse, signInType)
    }

    override fun logoutUser() {
        // Only the Facebook session is cleared; the user stored by the sign-in logic is left as
        // is.
        socialFacebookRepository.logoutUser()
    }
}
