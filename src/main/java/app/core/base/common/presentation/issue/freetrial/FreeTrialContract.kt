package app.core.base.common.presentation.issue.freetrial

import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * The free-trial offer's presenter: checks the user may start a trial of the product, shows its
 * price after the trial, and starts the purchase.
 */
interface FreeTrialContract : MvpView {
    fun validateFreeTrialAction(productId: Long)
    fun checkUserSubscriptionsForTrialAction(productId: Long)
    fun getPriceAfterTrialInformation(productId: Long, isFreeTrial: Boolean = true)
    fun performFreeTrialAction()
    fun navigateToShop()
}
