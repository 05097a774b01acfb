/*
 * Handles the screen shown after a bundle purchase: goToHome opens the shop tab, and
 * trackBundlePurchase reports the purchase to AnalyticsTracker. It sends two actions with
 * parameter maps built by getTrackSubscriptionParams and records a PurchaseItem dimension. Each
 * map is a SparseArray keyed by string resource IDs, holding the formatted price, a timestamp and
 * a free-trial flag.
 */
package app.issue.presenter

import android.util.SparseArray
import analytics.purchase.PurchaseItem
import app.base.reader.common.presentation.issue.contract.BundlePurchaseContract
import app.base.reader.common.presentation.issue.model.Order
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.navigation.Navigator
import app.resources.repository.ResourcesRepository
import app.resources.core.presentation.presenter.BasePresenter
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.PromotionType

class BundlePurchasePresenter(
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val resourcesRepository: ResourcesRepository
) : BasePresenter(), BundlePurchaseContract {

    override fun goToHome() {
        navigator.navigateToHomeAndSelectShopTab(1010)
    }

    override fun trackBundlePurchase(order: Order, type: PromotionType?) {
        // Parameters are built again for each action, so each call gets its own map and the two
        // timestamps can differ.
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_purchase_access_bundle,
            getTrackSubscriptionParams(order, type)
        )
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_purchase_complete,
            getTrackSubscriptionParams(order, type)
        )
        // The dimension is keyed by the purchase-complete action; the product id is passed as a
        // string and the item type is read from resources.
        calnovoAnalyticsRepository.setDimension(
            R.string.an_action_purchase_complete,
            PurchaseItem(
                order.productName,
                order.productId.toString(),
                order.price,
                order.currency,
                resourcesRepository.getString(R.string.an_param_item_type_access_bundle),
                order.quantity
            )
        )
    }

    private fun getTrackSubscriptionParams(order: Order, promotionType: PromotionType?): SparseArray<String> {
        // PriceFormatter combines the order's currency and price into one string.
        val price = PriceFormatter.formatPrice(order.currency, order.price)

        val map = SparseArray<String>()
        map.put(
            R.string.an_param_price,
            price
        )
        map.put(
            R.string.an_param_timestamp,
            System.currentTimeMillis().toString()
        )
        // The flag is "true" only for a FreeTrialOffer; null or any other promotion type gives
        // "false".
        if (promotionType == null || promotionType !is PromotionType.FreeTrialOffer) {
            map.put(com.calnovo.sdk.R.string.an_param_free_trial, "false")
        } else {
            map.put(com.calnovo.sdk.R.string.an_param_free_trial, "true")
        }
        return map
    }
}
