/*
 * Declares one infix inject method taking a PurchaseConfirmationActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity

interface PurchaseConfirmationComponent {
    infix fun inject(purchaseConfirmationActivity: PurchaseConfirmationActivity)
}
