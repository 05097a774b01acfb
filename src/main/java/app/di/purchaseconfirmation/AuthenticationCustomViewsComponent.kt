/*
 * Declares three inject overloads, for the Zenith sign-in, sign-up and login custom views. Each
 * call picks its overload from the argument's static type.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithLoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpView

interface AuthenticationCustomViewsComponent {
    infix fun inject(signInView: ZenithSignInView)
    infix fun inject(signUpView: ZenithSignUpView)
    infix fun inject(loginView: ZenithLoginView)
}
