package app.domain.interactor

import app.account.validation.InputValidator
import app.account.validation.SignInState

/**
 * Sends the password reset for an e-mail and supplies the form's text overrides.
 */
interface ForgotPasswordContract : InputValidator {

    suspend fun forgotPassword(email: String)

    fun overrideTexts(): Map<SignInState, Int>

    /**
     * Null keeps the default reset message.
     */
    fun overridePasswordSuccessMessage(): Int? = null

    fun getProperAuthOptions(): List<Int>
}
