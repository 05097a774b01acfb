/*
 * Declares one infix inject method taking a FreeTrialActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity

interface FreeTrialComponent {
    infix fun inject(freeTrialActivity: FreeTrialActivity)
}
