/*
 * Declares the payment-summary actions: fetching the profile and the auto-renewable subscriptions,
 * deleting a profile with a replacement id, tracking clicks and navigating to update.
 */
package preferences.navigation

import com.calnovo.core.presentation.mvp.contract.MvpView

interface PaymentSummaryContract : MvpView {
    /**
     * actionName defaults to null, so callers can omit it.
     */
    fun trackClickPaymentMethod(screenId: String, buttonId: String, actionName: String? = null)
    fun fetchUserPaymentProfile()
    fun deletePaymentMethod(paymentProfileId: Long, replacementPaymentProfileId: String)
    fun fetchAutoRenewableSubscriptions()
    fun navigateToUpdatePaymentInfo(sourceScreen: String, sectionSource: String, paymentProfileId: String)
}
