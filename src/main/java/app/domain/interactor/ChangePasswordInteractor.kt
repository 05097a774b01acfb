package app.domain.interactor

import app.account.validation.RegexValidator

/**
 * Interactor for changing the user's password.
 */
interface ChangePasswordInteractor {

  /**
   * @param password String with the user's desired new password.
   * @param passwordConfirmation String containing the same password to verify.
   */
  suspend fun changePassword(password: String, passwordConfirmation: String)

  /**
   * Checks if the two passwords match.
   *
   * @param password String.
   * @param passwordConfirmation String.
   * @return true if the two strings are equal.
   */
  fun matchPasswords(password: String, passwordConfirmation: String): Boolean

  /**
   * Validates a password conforming to a given regex
   *
   * @param password password to validate.
   * @param regex string that defines the regex constraint.
   */
  fun validatePassword(password: String, regex: String): Boolean =
      RegexValidator.validateRegex(password, regex)

  /**
   * Get the local text for the password validation rule
   */
  fun passwordValidationRule(): Int
}
