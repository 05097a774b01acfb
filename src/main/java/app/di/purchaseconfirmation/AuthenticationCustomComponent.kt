package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButtonView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView

/**
 * Three overloads injecting the Gigya sign-in button and the sign-in and sign-up labels.
 */
interface AuthenticationCustomComponent {
    infix fun inject(buttonsView: GigyaSignInButtonView)
    infix fun inject(socialView: GigyaSignInLabelView)
    infix fun inject(footerView: GigyaSignUpLabelView)
}
