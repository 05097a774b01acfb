/*
 * Declares one infix inject method taking an AddPaymentMethodActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.AddPaymentMethodActivity

interface AddPaymentMethodComponent {
    infix fun inject(activity: AddPaymentMethodActivity)
}
