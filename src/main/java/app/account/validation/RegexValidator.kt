package app.account.validation

import android.util.Patterns

/**
 * The text checks behind the sign-in, sign-up and password forms.
 */
object RegexValidator {
    fun validateEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun validateStringLength(text: String, maxLength: Int): Boolean =
        text.length <= maxLength

    fun validateRegex(text: String, regex: String): Boolean =
        Regex(regex).matches(text)
}
