/*
 * Defines a closed set of singleton keys that carry no data. Because the class is sealed, a when
 * over SignInState can be exhaustive without an else branch.
 */
package app.account.validation

/**
 * Each case is an object, so each key exists once and can be compared by identity. Adding a case
 * forces every exhaustive when expression over SignInState to gain a branch.
 */
sealed class SignInState {
    object SignInTitle : SignInState()

    object SignInDescription : SignInState()

    object SignInButton : SignInState()

    object SignInText : SignInState()

    object EmailTip : SignInState()

    object EmailHint : SignInState()

    object PasswordTip : SignInState()

    object PasswordHint : SignInState()

    object ForgotButton : SignInState()

    object ForgotPasswordTitle : SignInState()

    object ForgotPasswordDescription : SignInState()

    object ForgotPasswordText : SignInState()

    object ForgotPasswordLabel : SignInState()

    object ForgotPasswordSubmit : SignInState()

    object ForgotPasswordCheckEmail : SignInState()

    object SendButton : SignInState()

    object SignUpTitle : SignInState()

    object SignUpDescription : SignInState()

    object CreateAccountButton : SignInState()

    object FirstNameTip : SignInState()

    object LastNameTip : SignInState()

    object ConfirmPasswordTip : SignInState()
}
