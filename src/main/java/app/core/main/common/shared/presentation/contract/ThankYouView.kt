/*
 * The thank-you screen's side of the page: it sets up injection, registers and unregisters for SDK
 * events, tracks the screen, shows single-issue or subscription details and shows loading or error
 * states.
 */
package app.core.main.common.shared.presentation.contract

/**
 * The thank-you page as its presenter sees it.
 */
interface ThankYouView {
    fun initializeInjector()
    fun registerToSdkEvents()
    fun unRegisterFromSdkEvents()
    fun trackScreen(vararg params: String)
    fun showSingleIssueData()
    fun showSubscriptionData()
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showForbiddenDownloadError(exception: Throwable, messageRes: Int?, titleRes: Int?)
}
