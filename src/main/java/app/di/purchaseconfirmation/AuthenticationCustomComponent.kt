package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthButtonsView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthFooterView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthSocialView

/**
 * Three overloads injecting the shared authentication buttons, social and footer views.
 */
interface AuthenticationCustomComponent {
    infix fun inject(buttonsView: AuthButtonsView)
    infix fun inject(socialView: AuthSocialView)
    infix fun inject(footerView: AuthFooterView)
}
