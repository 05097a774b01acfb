/*
 * Declares one infix inject method taking a RestorePurchaseActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.RestorePurchaseActivity

interface RestorePurchaseComponent {
    infix fun inject(restorePurchaseActivity: RestorePurchaseActivity)
}
