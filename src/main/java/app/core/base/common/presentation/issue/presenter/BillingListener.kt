package app.core.base.common.presentation.issue.presenter

/**
 * Told when a purchase made from a dialog over the screen has completed.
 */
interface BillingListener {
    fun onPurchaseCompleted()
}
