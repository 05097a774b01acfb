package app.domain.interactor

import app.account.validation.SignInDecorator
import app.account.validation.SignInState
import app.auth.mapper.toAuthViewType
import app.database.repository.NewsstandsDatabaseRepository
import app.taldevex.api.CalnovoUserApi
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R

/**
 * Sign-up against the newsstand server (user_registrations), then sign-in with the new account.
 */
class ZenithSignUpInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val authenticationApiRepository: CalnovoUserApi,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserManagerRepository,
    private val authenticationConfigurationInteractor: AuthenticationConfiguration,
    private val commonSignInInteractor: SignInDecorator,
    private val explicitConsentCountries: List<String>,
    private val analyticsSignInType: String
) : SignUpContract {

    /**
     * Newsstands of the countries in explicitConsentCountries (the store's locale) ask for an
     * explicit opt-in.
     */
    override suspend fun currentNewsstandRequiresExplicitConsent(): Boolean =
        taldevexDatabaseRepository.getCurrentNewsstand().localeCode.substringAfter('_').uppercase() in explicitConsentCountries

    /**
     * optOut is the state of the form's opt-out box. Names and account id have no place in this
     * server's registration.
     */
    override suspend fun doSignUp(email: String, password: String, optOut: Boolean, accountId: String?, firstName: String?, lastName: String?) {
        taldevexApiRepository.signUp(userManagerRepository.newsstandId, email, password, userManagerRepository.userCountry, !optOut)
        val user = authenticationApiRepository.signIn(email, password)
        commonSignInInteractor.decorateSignIn(user, analyticsSignInType)
    }

    override fun overrideTexts(): Map<SignInState, Int> = emptyMap()

    override fun overrideOptInText(): Int? = null

    override fun overrideLegalText(): Int? = null

    override fun passwordValidationRule(): Int = R.string.password_rule

    /**
     * The other configured sign-in options, then the link back to the sign-in form.
     */
    override fun getProperAuthOptions(): MutableList<Int> =
        authenticationConfigurationInteractor.getAuthenticationAvailableOptions().filter { it != "zenith" }
            .map(::toAuthViewType).toMutableList().apply { add(toAuthViewType("zenith_sign_in")) }
}
