/*
 * Declares one infix inject method taking a ThankYouActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity

interface ThankYouComponent {
    infix fun inject(thankYouActivity: ThankYouActivity)
}
