package app.core.main.common.shared.presentation.contract

import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * The thank-you page's presenter: shows what the order bought, opens it in the reader and reports
 * the purchase.
 */
interface ThankYouPresenter : MvpView {
    fun setOrderDetailData(orderResultView: OrderResultView)
    fun clickOnReadButton()
    fun clickOnBackToShopButton()
    fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable)
    fun trackSingleIssuePurchase(itemType: String)
    fun trackSubscriptionPurchase(itemType: String, campaignCode: String?, promoType: PromotionType?)
    fun trackBuyEventYusp(publicationId: Int, issueId: Int, price: Double, currency: String)
    fun trackSubscribeEventYusp(publicationId: Int, price: Double, currency: String, numberOfIssues: Int)
}
