/*
 * Sends a password-reset request for an email and then records an analytics action. It offers no
 * extra sign-in options and no text overrides.
 */
package app.domain.interactor

import app.taldevex.api.CalnovoUserApi
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class ZenithForgotPasswordInteractorImpl(
    private val authenticationApiRepository: CalnovoUserApi,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : ForgotPasswordContract {
    override suspend fun forgotPassword(email: String) {
        authenticationApiRepository.forgotPassword(email)
        // This only runs if the reset request returns without throwing, so a failed request
        // records no action.
        calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
    }

    override fun getProperAuthOptions(): List<Int> = emptyList()

    override fun overrideTexts(): Map<app.account.validation.SignInState, Int> = emptyMap()
}
