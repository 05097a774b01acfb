package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView

/**
 * Injection target for the Facebook sign-in button.
 */
interface PasswordFieldComponent {
    infix fun inject(issue: FacebookAuthButtonView)
}
