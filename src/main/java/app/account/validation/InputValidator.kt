/*
 * Default form checks, with email, length and password-pattern checks handed to RegexValidator.
 */
package app.account.validation

import kotlin.text.trim

interface InputValidator {
    fun validateEmail(email: String): Boolean =
        RegexValidator.validateEmail(email)

    fun validateEmailLength(email: String): Boolean =
        RegexValidator.validateStringLength(email, 50)

    /**
     * Trimming first means whitespace-only text such as "   " counts as empty.
     */
    fun validateNotEmpty(text: String): Boolean =
        !text.trim().isNullOrEmpty()

    fun validatePassword(password: String, regex: String): Boolean =
        RegexValidator.validateRegex(password, regex)
}
