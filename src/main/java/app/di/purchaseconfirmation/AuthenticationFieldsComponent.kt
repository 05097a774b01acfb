/*
 * Declares two inject overloads, one for the Fh sign-in view and one for the Fh sign-up view.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpView

interface AuthenticationFieldsComponent {
    infix fun inject(signInView: FhSignInView)
    infix fun inject(signUpview: FhSignUpView)
}
