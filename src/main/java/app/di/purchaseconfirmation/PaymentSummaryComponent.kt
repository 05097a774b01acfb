/*
 * Declares one infix inject method taking a PaymentSummaryActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity

interface PaymentSummaryComponent {
    infix fun inject(paymentSummaryActivity: PaymentSummaryActivity)
}
