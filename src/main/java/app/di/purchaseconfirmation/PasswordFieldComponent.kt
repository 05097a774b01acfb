package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.PasswordFieldView

/**
 * Injection target for the password field view.
 */
interface PasswordFieldComponent {
    infix fun inject(issue: PasswordFieldView)
}
