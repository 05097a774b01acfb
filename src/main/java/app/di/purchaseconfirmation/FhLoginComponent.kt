/*
 * Declares one infix inject method taking an FhLoginActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity

interface FhLoginComponent {
    infix fun inject(fhLoginActivity: FhLoginActivity)
}
