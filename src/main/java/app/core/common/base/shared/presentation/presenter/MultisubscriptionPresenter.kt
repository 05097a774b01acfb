package app.core.common.base.shared.presentation.presenter

import app.navigation.Navigator
import app.presentation.model.IssueDetailView
import app.presentation.model.SubscriptionView
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.extensions.bundle.Bundle2

/**
 * The subscription options dialog's presenter: the option the reader picks goes to the purchase
 * summary, with the campaign code the profile was opened with.
 */
class MultisubscriptionPresenter(
    private val navigator: Navigator,
    private val productPurchaseViewMapper: PurchaseInfoMapper
) {

    fun onOptionSelected(issueDetailView: IssueDetailView, subscription: SubscriptionView, campaignCode: String?) {
        productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(issueDetailView, subscription, campaignCode)?.let {
            navigator.navigateToPurchaseSummary(data = Bundle2("EXTRA_PRODUCT_PURCHASE" to it))
        }
    }
}
