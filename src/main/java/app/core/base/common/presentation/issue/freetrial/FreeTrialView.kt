package app.core.base.common.presentation.issue.freetrial

/**
 * The free-trial offer screen as its presenter sees it.
 */
interface FreeTrialView {
    val sourceScreen: String
    val signInTitle: String
    /** The campaign the trial goes under (its first month free), as the offer was opened with it. */
    val campaignCode: String?
    fun showLoading(isReloadingList: Boolean = false)
    fun hideLoading()
    fun showFreeTrialInformationAlert(amount: Double, displayCurrency: String)
    fun showSubscriptionAlert()
}
