/*
 * Backs the forgot-password screen with a Gigya account reset. forgotPassword asks the account
 * repository to send the reset and then records the reset action with the analytics tracker. The
 * other methods swap in Gigya string resources for the screen's texts.
 */
package app.domain.interactor

import app.account.validation.SignInState
import app.taldevex.api.GigyaAccountRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class GigyaForgotPasswordInteractor(private val gigyaAuthenticationApiRepository: GigyaAccountRepository,
        private val calnovoAnalyticsRepository: AnalyticsTracker) : ForgotPasswordContract {

    override suspend fun forgotPassword(email: String) {
        gigyaAuthenticationApiRepository.forgotPassword(email)
        // This is tracked only after the repository call returns, so a reset request that throws
        // is never counted.
        calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
    }

    /**
     * This returns an empty list on every call, so no auth option view types are supplied for this
     * screen.
     */
    override fun getProperAuthOptions(): List<Int> = emptyList()

    override fun overrideTexts() = hashMapOf<SignInState, Int>(
            Pair(SignInState.ForgotPasswordTitle, R.string.gigya_forgot_password_title),
            Pair(SignInState.ForgotPasswordText, R.string.gigya_forgot_password_text),
            Pair(SignInState.EmailHint, R.string.gigya_email_hint),
            Pair(SignInState.ForgotPasswordSubmit, R.string.gigya_forgot_password_submit),
            Pair(SignInState.ForgotPasswordCheckEmail, R.string.gigya_forgot_password_check_email)
    )

    override fun overridePasswordSuccessMessage(): Int? = R.string.gigya_forgot_password_check_email
}
