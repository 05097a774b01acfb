/*
 * Declares one infix inject method taking a ChangePasswordActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity

interface ChangePasswordComponent {
    infix fun inject(issue: ChangePasswordActivity)
}
