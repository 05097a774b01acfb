/*
 * Registers an account with Gigya, then exchanges the returned UID, signature timestamp and UID
 * signature for a newsstand user. That user is then passed, with the analytics sign-in type, to
 * the shared sign-in decorator. After sign-up, only the Gigya sign-in option is offered.
 */
package app.domain.interactor

import app.account.validation.SignInDecorator
import app.account.validation.SignInState
import app.auth.mapper.toAuthViewType
import app.taldevex.api.GigyaAccountRepository
import com.audiencemedia.app2189.R

/**
 * Sign-up with a Gigya account, then sign-in to the newsstand server with its signed UID.
 */
class GigyaSignUpInteractor(
    private val gigyaAuthenticationApiRepository: GigyaAccountRepository,
    private val gigyaAuthenticationInteractor: SignupInteractor,
    private val commonSignInInteractor: SignInDecorator,
    private val analyticsSignInType: String
) : SignUpContract {

    /**
     * Gigya's registration asks for the consent itself (temp_optins_consents).
     */
    override suspend fun currentNewsstandRequiresExplicitConsent(): Boolean = true

    override suspend fun doSignUp(email: String, password: String, optOut: Boolean, accountId: String?, firstName: String?, lastName: String?) {
        // First and last names that are missing are sent as empty strings.
        val gigyaAccount = gigyaAuthenticationApiRepository.signUp(email, password, firstName ?: "", lastName ?: "", optOut)
        // The three Gigya fields are asserted non-null. If any is missing from the account, a
        // NullPointerException ends sign-up before the newsstand call, and the decorator never
        // runs.
        val user = gigyaAuthenticationInteractor.signup(gigyaAccount.uid!!, gigyaAccount.signatureTimestamp!!.toString(), gigyaAccount.uidSignature!!)
        commonSignInInteractor.decorateSignIn(user, analyticsSignInType)
    }

    override fun overrideTexts(): Map<SignInState, Int> = emptyMap()

    override fun overrideOptInText(): Int? = null

    override fun overrideLegalText(): Int? = null

    override fun passwordValidationRule(): Int = R.string.password_rule

    override fun getProperAuthOptions(): MutableList<Int> = mutableListOf(toAuthViewType("gigya_sign_in"))
}
