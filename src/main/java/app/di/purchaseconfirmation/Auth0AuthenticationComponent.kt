/*
 * Declares one infix inject method taking an Auth0AuthenticationActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity

interface Auth0AuthenticationComponent {
    infix fun inject(activity: Auth0AuthenticationActivity)
}
