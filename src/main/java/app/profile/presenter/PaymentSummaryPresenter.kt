/*
 * Drives the payment summary screen by turning user actions into background work and view updates.
 * Each long-running action shows loading, then passes a work block, success and error callbacks,
 * and the injected dispatchers to runTask. Every one of those callbacks hides loading before it
 * picks a view method. The auto-renewable subscription check leads to the delete confirmation
 * dialog only when it returns something other than true. Click tracking and navigation are called
 * directly, without runTask.
 */
package app.profile.presenter

import app.entitlements.validation.subscription.SubscriptionValidationInteractor
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import app.navigation.Navigator
import app.payment.domain.interactor.PaymentSummaryInteractor
import app.base.data.local.model.UserPaymentProfile
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.common.domain.mapper.toUserPaymentProfileView
import preferences.navigation.PaymentSummaryContract
import preferences.navigation.PaymentSummaryView

class PaymentSummaryPresenter(private val paymentSummaryView: PaymentSummaryView,
                              private val paymentSummaryInteractor: PaymentSummaryInteractor,
                              private val accessValidationInteractor: SubscriptionValidationInteractor,
                              private val navigator: Navigator,
                              private val coroutineDispatchers: CoroutineDispatchers) : PaymentSummaryContract, BasePresenter() {

    override fun fetchUserPaymentProfile() {
        paymentSummaryView.showLoading()
        runTask(
            {
                // The user table is read first because its id keys the payment profile lookup, so
                // the two calls must stay in this order inside the same block.
                val userTable = paymentSummaryInteractor.getUserTable()
                paymentSummaryInteractor.getUserPaymentProfile(userTable.id)
            },
            onSuccess = { paymentProfile: UserPaymentProfile ->
                paymentSummaryView.hideLoading()
                if (paymentProfile.hasPaymentProfile()) {
                    paymentSummaryView.onPaymentProfileReceived(paymentProfile.toUserPaymentProfileView())
                } else {
                    paymentSummaryView.showPaymentMethodCallToAction()
                }
            },
            onError = {
                paymentSummaryView.hideLoading()
                if (it.isNetworkError()) {
                    paymentSummaryView.onNetworkError()
                } else {
                    paymentSummaryView.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Errors here go through handleError, so a failed subscription check shows the delete-specific
     * error messages.
     */
    override fun fetchAutoRenewableSubscriptions() {
        paymentSummaryView.showLoading()
        runTask(
            { accessValidationInteractor.userHasAutoRenewableSubscriptions() },
            onSuccess = { hasValidAutoRenewableSubscriptions ->
                paymentSummaryView.hideLoading()
                when (hasValidAutoRenewableSubscriptions) {
                    true -> paymentSummaryView.showAutoRenewableSubscriptionAlert()
                    else -> paymentSummaryView.showDeleteConfirmationDialog()
                }
            },
            onError = ::handleError,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun trackClickPaymentMethod(paymentProfileAction: String, sourceScreen: String, storeId: String?) {
        paymentSummaryInteractor.trackClickPaymentMethod(paymentProfileAction, sourceScreen, storeId)
    }

    override fun navigateToUpdatePaymentInfo(paymentProfileAction: String, sourceScreen: String, paymentProfileType: String) {
        // The click is tracked before navigating, with paymentProfileType forwarded in the storeId
        // position of trackClickPaymentMethod.
        trackClickPaymentMethod(paymentProfileAction, sourceScreen, paymentProfileType)
        navigator.navigateToPaymentInformationForResult(paymentProfileAction, sourceScreen)
    }

    override fun deletePaymentMethod(paymentMethodId: Long, paymentProfileType: String) {
        paymentSummaryView.showLoading()
        runTask(
            { paymentSummaryInteractor.deletePaymentMethod(paymentMethodId, paymentProfileType) },
            onSuccess = { isTaskSuccess ->
                paymentSummaryView.hideLoading()
                if (isTaskSuccess) {
                    paymentSummaryView.onPaymentMethodDeleted()
                } else {
                    paymentSummaryView.onDeletePaymentMethodUnexpectedError()
                }
            },
            onError = ::handleError,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Shared by the subscription check and deletion. It hides loading and then maps the throwable
     * to the delete network or delete unexpected error.
     */
    private fun handleError(throwable: Throwable) {
        paymentSummaryView.hideLoading()
        if (throwable.isNetworkError()) {
            paymentSummaryView.onDeletePaymentMethodNetworkError()
        } else {
            paymentSummaryView.onDeletePaymentMethodUnexpectedError()
        }
    }
}
