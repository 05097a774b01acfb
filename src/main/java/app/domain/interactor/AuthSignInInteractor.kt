/*
 * Signs a user in by sending the email and password to the user API and handing the response,
 * tagged with the analytics sign-in type given at construction, to the sign-in decorator. The auth
 * options shown come straight from the configuration, and no sign-in texts are overridden.
 */
package app.domain.interactor

import app.taldevex.api.CalnovoUserApi
import app.resources.CoroutineLauncher
import app.account.validation.SignInDecorator
import app.account.validation.SignInState

class AuthSignInInteractor(
    private val authenticationApiRepository: CalnovoUserApi,
    private val authenticationConfigurationInteractor: AuthenticationConfiguration,
    private val commonSignInInteractor: SignInDecorator,
    private val analyticsSignInType: String,
) : SignInContract {
    override fun getProperAuthOptions(): List<Int> =
        authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()

    override fun overrideTexts(): Map<SignInState, Int> = emptyMap()

    override suspend fun signIn(
        email: String,
        password: String,
    ) {
        // The request and decorateSignIn run inside CoroutineLauncher.execute, not directly in this
        // suspend function's body.
        CoroutineLauncher.execute {
            val response = authenticationApiRepository.signIn(email, password)
            // The raw API response goes to the decorator unchanged, so any follow-up handling of
            // the result happens there.
            commonSignInInteractor.decorateSignIn(response, analyticsSignInType)
        }
    }
}
