/*
 * Declares two inject overloads, one for the Auth0 login view and one for the Auth0 sign-up view.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpView

interface AuthenticationCustomViewComponent {
    infix fun inject(loginView: Auth0LoginView)
    infix fun inject(signUpView: Auth0SignUpView)
}
