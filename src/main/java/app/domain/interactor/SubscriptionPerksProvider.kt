/*
 * Supplies subscription perks for the purchase screens. It maps an issue detail and a subscription
 * validation state to an AycrView, lists perk texts, decides whether to handle Google purchases
 * and tracks the screen and access-bundle clicks.
 */
package app.domain.interactor

import app.entitlements.validation.subscription.SubscriptionValidationState
import com.app.baseapplication.common.presentation.issue.model.AycrView
import app.presentation.model.IssueDetailView

interface SubscriptionPerksProvider {
    fun mapIssueViewToAycrView(
            issueDetailView: IssueDetailView,
            subscriptionValidationState: SubscriptionValidationState
    ): AycrView

    fun shouldHandleGooglePurchase(): Boolean

    fun subscriptionPerks(): List<String>
    /**
     * The price, product id and currency code are inputs for building the free-trial perk texts.
     */
    fun freeTrialPerks(
            displayPrice: String,
            productId: String,
            currencyCode: String
    ): List<String>
    fun trackScreen()

    /**
     * The validation result and license level are passed as integers, together with the product id
     * and whether the bundle is enabled.
     */
    fun trackClickAycrAccessBundle(
            subscriptionValidationStateResult: Int,
            licenseLevel: Int,
            productId: String,
            enabled:Boolean
    )
}
