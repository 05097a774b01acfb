/*
 * Declares one infix inject method taking a BundleThankYouActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity

interface BundleThankYouComponent {
    infix fun inject(bundleThankYouActivity: BundleThankYouActivity)
}
