/*
 * Declares a provider's sign-up flow on top of InputValidator. It has default name and
 * password-match checks, a consent query and the suspend doSignUp, plus overrides for texts,
 * opt-in, legal text and the password rule.
 */
package app.domain.interactor

import app.account.validation.InputValidator
import app.account.validation.SignInState

interface SignUpContract : InputValidator {

    /**
     * The value is trimmed before the empty check, so a whitespace-only name fails, while " Ann "
     * passes.
     */
    fun validateFirstName(firstName: String):Boolean = firstName.trim().isNotEmpty()
    fun validateLastName(lastName: String):Boolean = lastName.trim().isNotEmpty()
    fun matchPasswords(password: String, passwordConfirmation: String): Boolean = password == passwordConfirmation

    suspend fun currentNewsstandRequiresExplicitConsent():Boolean
    suspend fun doSignUp(email: String, password: String, optIn: Boolean, accountId: String?, firstName: String?, lastName: String?)

    fun overrideTexts(): Map<SignInState, Int>
    fun overrideOptInText(): Int?
    fun overrideLegalText(): Int?
    fun passwordValidationRule(): Int
    fun getProperAuthOptions(): MutableList<Int>
}
