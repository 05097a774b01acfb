package app.base.reader.common.presentation.issue.contract

import app.base.reader.common.presentation.issue.model.Order
import com.calnovo.core.presentation.mvp.contract.MvpView
import com.calnovo.api.webservice.model.PromotionType

/**
 * The bundle thank-you screen's presenter: tracks the purchase and goes back to the shop.
 */
interface BundlePurchaseContract : MvpView {
    fun goToHome()
    fun trackBundlePurchase(order: Order, type: PromotionType?)
}
