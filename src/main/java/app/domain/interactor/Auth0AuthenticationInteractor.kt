/*
 * Bridges an Auth0-style login into the shared sign-in handling. openAuthenticationScreen hands
 * the held Activity to the provider to start authentication. signIn exchanges a token with the
 * sign-in API and passes the result to the decorator, tagged with the analytics label given at
 * construction.
 */
package app.domain.interactor

import android.app.Activity
import app.account.validation.SignInDecorator
import app.data.authentication.Auth0AuthenticationProvider
import app.taldevex.api.Auth0SignInRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class Auth0AuthenticationInteractor(
    private val activity: Activity,
    private val auth0AuthenticationRepository: Auth0AuthenticationProvider,
    private val auth0AuthenticationApiRepository: Auth0SignInRepository,
    private val commonSignInInteractor: SignInDecorator,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val analyticsSignIn: String
) : SignInView {

    override suspend fun signIn(appId: Int, authType: Int, token: String) {
        // The newsstand id is read from the user manager on every call, not cached. If the API
        // call throws, decorateSignIn never runs.
        val dto = auth0AuthenticationApiRepository.signIn(appId, authType, userManagerRepository.getNewsstandId(), token)
        commonSignInInteractor.decorateSignIn(dto, analyticsSignIn)
    }

    override fun openAuthenticationScreen() {
        auth0AuthenticationRepository.authenticate(activity)
    }
}
