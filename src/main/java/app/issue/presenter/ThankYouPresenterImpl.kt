/*
 * Drives the thank-you screen from the order it is given. setOrderDetailData stores the order and
 * chooses the single-issue or subscription layout; it must come before any read or tracking call,
 * since those read the lateinit order and would throw UninitializedPropertyAccessException
 * otherwise. Opening the reader runs through runTask with a loading indicator, and its failures
 * are sorted into a mobile-data error, a network error or a generic one. Tracking calls run as
 * coroutines that are launched and not awaited.
 */
package app.issue.presenter

import app.core.main.common.shared.presentation.contract.ThankYouPresenter
import app.core.main.common.shared.presentation.contract.ThankYouView
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueRecommendationInteractor
import app.domain.interactor.PurchaseInteractor
import app.navigation.Navigator
import app.resources.CoroutineLauncher
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import com.app.baseapplication.common.presentation.util.extensions.isMobileDataNotAllowedError
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PromotionType

/**
 * The thank-you page after an order: shows what was bought, opens the bought issue in the reader,
 * goes back to the shop, and reports the purchase.
 */
class ThankYouPresenterImpl(
    private val view: ThankYouView,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val purchaseInteractor: PurchaseInteractor,
    private val recommendationsInteractor: IssueRecommendationInteractor,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ThankYouPresenter {

    /**
     * Set only in setOrderDetailData. Every other method that reads it depends on that call having
     * been made first.
     */
    private lateinit var order: OrderResultView

    override fun setOrderDetailData(orderResultView: OrderResultView) {
        order = orderResultView
        // isSinglePurchase alone decides which data block the view shows.
        if (order.isSinglePurchase) view.showSingleIssueData() else view.showSubscriptionData()
    }

    override fun clickOnReadButton() {
        // The loading indicator is hidden on both paths: by onSuccess, and first thing in
        // onReaderOpenError.
        view.showLoading(true)
        runTask(
            task = { calnovoSdkInteractor.openReader(order.publicationId, order.issueId, true) },
            onSuccess = { view.hideLoading() },
            onError = { onReaderOpenError(order.publicationId, order.issueId, it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun clickOnBackToShopButton() = navigator.navigateToHomeAndSelectShopTab(1010)

    override fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable) {
        view.hideLoading()
        // The cases are checked in order and the first match wins, so a mobile-data error is
        // reported before the network check is made.
        when {
            exception.isMobileDataNotAllowedError() -> view.showForbiddenDownloadError(
                exception,
                R.string.profile_preferences_download_mobile_data_description,
                R.string.profile_preferences_download_mobile_data_title
            )
            exception.isNetworkError() -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }

    /**
     * The order's fields are read when the coroutine runs, not when the call is made, so a later
     * setOrderDetailData before that point changes what is reported.
     */
    override fun trackSingleIssuePurchase(itemType: String) = track {
        purchaseInteractor.trackSingleIssuePurchase(
            order.issueId, order.issueName, order.publicationId, order.publicationName,
            order.orderAmount, itemType, order.currencyCode
        )
    }

    override fun trackSubscriptionPurchase(itemType: String, campaignCode: String?, promoType: PromotionType?) = track {
        // numberOfIssues is sent as a string, and a null promoType is reported as
        // PromotionType.Purchase.
        purchaseInteractor.trackSubscriptionPurchase(
            order.publicationId, order.publicationName, order.orderAmount, itemType, order.currencyCode,
            campaignCode, order.numberOfIssues.toString(), promoType ?: PromotionType.Purchase
        )
    }

    /**
     * Unlike the two calls above, these recommendation events take their ids and amounts from the
     * caller's arguments, not from the stored order.
     */
    override fun trackBuyEventYusp(publicationId: Int, issueId: Int, price: Double, currency: String) = track {
        recommendationsInteractor.trackBuyEvent(issueId, publicationId, price, currency)
    }

    override fun trackSubscribeEventYusp(publicationId: Int, price: Double, currency: String, numberOfIssues: Int) = track {
        recommendationsInteractor.trackSubscribeEvent(publicationId, price, currency, numberOfIssues)
    }

    /**
     * Each event is handed to CoroutineLauncher with the injected dispatchers. This presenter
     * neither waits for it nor looks at its result.
     */
    private fun track(event: suspend () -> Unit) {
        CoroutineLauncher.launch(event, coroutineDispatchers)
    }
}
