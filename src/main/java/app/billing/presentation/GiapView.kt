package app.billing.presentation

/**
 * A screen that buys through Google Play, told how the connection to Play billing goes.
 */
interface GiapView {
    fun onBillingSetupSuccessful() {}
    fun onBillingSetupError() {}
    fun onBillingServiceDisconnected() {}
}
