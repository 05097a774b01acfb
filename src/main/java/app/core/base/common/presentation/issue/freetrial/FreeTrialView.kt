package app.core.base.common.presentation.issue.freetrial

/**
 * The free-trial offer screen as its presenter sees it.
 */
interface FreeTrialView {
    val sourceScreen: String
    val signInTitle: String
    fun showLoading(isReloadingList: Boolean = false)
    fun hideLoading()
    fun showFreeTrialInformationAlert(amount: Double, displayCurrency: String)
    fun showSubscriptionAlert()
}
