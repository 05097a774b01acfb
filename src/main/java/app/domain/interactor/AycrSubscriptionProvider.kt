/*
 * Builds the data and analytics for the subscription offer screen of an issue. Tracking calls
 * forward to the analytics tracker. mapIssueViewToAycrView turns the issue's default subscription
 * product into an AycrView with a localized term and a price. Perk lists come from string
 * resources split into paragraphs, and Google in-app purchase support is read from configuration.
 */
package app.domain.interactor

import app.entitlements.validation.subscription.PurchaseAction
import app.entitlements.validation.subscription.SubscriptionValidationState
import com.app.baseapplication.common.presentation.issue.model.AycrView
import app.presentation.model.IssueDetailView
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository

class AycrSubscriptionProvider(
    private val resources: ResourcesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : SubscriptionPerksProvider {
    override fun trackScreen() {
        calnovoAnalyticsRepository.trackScreen(
            screen = "ScreenAYCRSubscriptionOffer",
            title = "Shop",
        )
    }

    override fun trackClickAycrAccessBundle(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        isFreeTrial: Boolean
    ) {
        // Every value is a string, so the ids and the trial flag go through toString, and
        // SubscriptionType is the name of the Access enum constant.
        val map = mapOf(
            "PublicationId" to publicationId.toString(),
            "IssueId" to issueId.toString(),
            "PublicationName" to publicationName,
            "FreeTrialFlag" to isFreeTrial.toString(),
            "SourceScreen" to "IssueProfile",
            "ItemType" to "AccessBundle",
            "SubscriptionType" to MagazineProfileInteractorImpl.AccessType.Access.name
        )
        calnovoAnalyticsRepository.trackEvent(
            eventName = "ClickPurchaseAccessBundleIssueProfile",
            map = map,
        )
        // The same map is sent again under a generic purchase event, so a click is recorded under
        // both the screen-specific event and the general one.
        calnovoAnalyticsRepository.trackEvent(
            eventName = "ClickPurchase",
            map = map
        )
    }

    override fun mapIssueViewToAycrView(
        issueDetailView: IssueDetailView,
        subscriptionState: SubscriptionValidationState
    ): AycrView {
        // A missing subscription view or product gives quantity 0, which still selects a plural
        // form.
        val quantity = issueDetailView.defaultSubscriptionView?.product?.termAmount ?: 0
        // Unknown or null units fall back to the months plural. For example, termAmount 3 with
        // termUnits "week" gives quantity 3 and the weeks plural for 3.
        val period = when (issueDetailView.defaultSubscriptionView?.product?.termUnits) {
            "month" -> resources.getQuantityString(com.calnovo.sdk.R.plurals.months, quantity)
            "year" -> resources.getQuantityString(com.calnovo.sdk.R.plurals.years, quantity)
            "week" -> resources.getQuantityString(com.calnovo.sdk.R.plurals.weeks, quantity)
            "day" -> resources.getQuantityString(com.calnovo.sdk.R.plurals.days, quantity)
            else -> resources.getQuantityString(com.calnovo.sdk.R.plurals.months, quantity)
        }
        // The cast expects a TypeBundleAccess state and throws ClassCastException for any other
        // state. freeTrialPeriod joins quantity and plural with a space, and a missing price
        // becomes an empty string.
        return AycrView(
            isFreeTrial = (subscriptionState as SubscriptionValidationState.TypeBundleAccess)
                .typeBundle == PurchaseAction.FreeTrial,
            freeTrialPeriod = "$quantity $period",
            subscriptionPeriod = period,
            subscriptionPrice = issueDetailView.defaultSubscriptionView?.priceText ?: "",
        )
    }

    /**
     * Fills the resource with period, price and perPeriod in that order, then splits it at blank
     * lines into one perk per paragraph. Text without a blank line gives a single item.
     */
    override fun freeTrialPerks(period: String, price: String, perPeriod: String): List<String> =
        resources.getString(
            R.string.aycr_subscription_page_description_free_trial,
            period,
            price,
            perPeriod
        ).split("\n\n")

    override fun subscriptionPerks() =
        resources.getString(R.string.aycr_subscription_page_description).split("\n\n")

    override fun shouldHandleGooglePurchase() = configurationRepository.isGoogleIapSupported()
}
