/*
 * Declares inject overloads for the same four auth fragments as ArticleReaderComponent: forgot
 * password, sign-in form, sign-in and sign-up.
 */
package app.di.purchaseconfirmation

import app.auth.view.ForgotPasswordFragment
import app.auth.view.SignInFormFragment
import app.auth.view.SignInFragment
import app.auth.view.SignUpFragment

interface ReaderFragmentsComponent {
    infix fun inject(fragment: ForgotPasswordFragment)
    infix fun inject(fragment: SignInFormFragment)
    infix fun inject(fragment: SignInFragment)
    infix fun inject(fragment: SignUpFragment)
}
