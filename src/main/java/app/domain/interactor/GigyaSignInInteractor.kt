/*
 * Signs a user in through Gigya and turns the result into an app sign-in. signIn checks the email
 * and password against the Gigya account repository and gives the returned uid and signature
 * fields to the signup interactor. It then hands the signup result to the shared decorator with
 * the fixed analytics label. The auth options come from the configuration's Gigya sign-up view
 * types.
 */
package app.domain.interactor

import app.account.validation.SignInDecorator
import app.account.validation.SignInState
import app.taldevex.api.GigyaAccountRepository
import app.resources.CoroutineLauncher
import com.audiencemedia.app2189.R

class GigyaSignInInteractor (private val authenticationConfigurationInteractor: AuthenticationConfiguration,
        private val gigyaAuthenticationApiRepository: GigyaAccountRepository,
        private val gigyaAuthenticationInteractor: SignupInteractor,
        private val commonSignInInteractor: SignInDecorator,
        private val analyticsSignInType: String
        ) : SignInContract {

    override fun getProperAuthOptions(): List<Int> = authenticationConfigurationInteractor.getAuthViewTypeSignUpGigya()

    override suspend fun signIn(email: String, password: String) {
        // The whole sequence runs inside CoroutineLauncher.execute, so its failure handling
        // applies to every step below.
        CoroutineLauncher.execute {
            // The !! turns a null account into a NullPointerException inside the launcher block,
            // so signup and decoration are skipped.
            val gigyaAccount = gigyaAuthenticationApiRepository.signIn(email, password)!!
            // The timestamp is sent in its string form. A null uid, timestamp or signature throws
            // here, before signup is called.
            val result = gigyaAuthenticationInteractor.signup(gigyaAccount.uid!!, gigyaAccount.signatureTimestamp!!.toString(), gigyaAccount.uidSignature!!)
            commonSignInInteractor.decorateSignIn(result, analyticsSignInType)
        }
    }

    override fun overrideTexts() = hashMapOf<SignInState, Int>(
            Pair(SignInState.SignInTitle, R.string.gigya_sign_in_title),
            Pair(SignInState.SignInText, R.string.gigya_sign_in_text),
            Pair(SignInState.SignInButton, R.string.gigya_sign_in_button),
            Pair(SignInState.EmailHint, R.string.gigya_email_hint),
            Pair(SignInState.PasswordHint, R.string.gigya_password_hint),
            Pair(SignInState.ForgotPasswordLabel, R.string.gigya_forgot_password_label)
    )

}
