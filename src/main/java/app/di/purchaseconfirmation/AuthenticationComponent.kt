/*
 * Declares one infix inject method taking an AuthenticationActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity

interface AuthenticationComponent {
    infix fun inject(authenticationActivity: AuthenticationActivity)
}
