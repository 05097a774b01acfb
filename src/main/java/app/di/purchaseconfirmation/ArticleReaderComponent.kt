/*
 * Declares inject overloads for four auth fragments: forgot password, sign-in form, sign-in and
 * sign-up. ReaderFragmentsComponent declares the same four.
 */
package app.di.purchaseconfirmation

import app.auth.view.ForgotPasswordFragment
import app.auth.view.SignInFormFragment
import app.auth.view.SignInFragment
import app.auth.view.SignUpFragment

interface ArticleReaderComponent {
    infix fun inject(fragment: ForgotPasswordFragment)
    infix fun inject(fragment: SignInFormFragment)
    infix fun inject(fragment: SignInFragment)
    infix fun inject(fragment: SignUpFragment)
}
