/*
 * Declares the payment-summary screen callbacks: a nullable profile, loading, a call to action,
 * delete confirmation and result, a subscription alert, and separate error callbacks for loading
 * and for deletion.
 */
package preferences.navigation

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import app.braintree.error.PaymentProfileView

interface PaymentSummaryView : BaseView {
    fun onPaymentProfileReceived(paymentProfileView: PaymentProfileView?)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showPaymentMethodCallToAction()
    fun showDeleteConfirmationDialog()
    fun onPaymentMethodDeleted()
    fun showAutoRenewableSubscriptionAlert()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
}
