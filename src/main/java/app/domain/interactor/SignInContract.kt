/*
 * Declares what a provider gives the sign-in screen: email-password signIn, per-state text
 * overrides and the auth view types to offer.
 */
package app.domain.interactor

import app.account.validation.InputValidator
import app.account.validation.SignInState

interface SignInContract : InputValidator {

    suspend fun signIn(email: String, password: String)
    fun overrideTexts(): Map<SignInState, Int>
    fun getProperAuthOptions(): List<Int>
}
