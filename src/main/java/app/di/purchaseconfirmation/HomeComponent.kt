/*
 * Declares one infix inject method taking a HomeActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity

interface HomeComponent {
    infix fun inject(issue: HomeActivity)
}
