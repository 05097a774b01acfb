/*
 * Reports completed single-issue and subscription purchases to analytics, with prices converted by
 * an exchange rate fetched for the purchase currency. Each tracking method fetches rates, divides
 * the price by the first rate, and builds a SparseArray of parameters keyed by string resource
 * ids. It then sends a type-specific action and a purchase-complete action with the same
 * parameters, and sets a purchase-complete dimension from a PurchaseItem. If no rate comes back,
 * an error is reported and nothing is tracked.
 */
package app.domain.interactor

import android.util.SparseArray
import analytics.purchase.PurchaseItem
import app.taldevex.api.CommerceApiRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.PromotionType
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.user.repository.UserManagerRepository

class PurchaseTrackingInteractor(
    private val commerceApiRepository: CommerceApiRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val userManagerRepository: UserManagerRepository,
    private val errorLogRepository: ErrorReporter
) : PurchaseInteractor {

    override fun cleanUpLastIssueProfileToPurchaseData() {
        userManagerRepository.clearLastIssueProfileToPurchaseData()
    }

    override suspend fun trackSingleIssuePurchase(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String
    ) {
        val exchangeRateList = commerceApiRepository.getExchangeRates(currency)

        // Only the first rate in the list is used; an empty list sends an error under the
        // PurchaseTrackingLog tag and returns before any action or dimension is sent.
        val exchangeRate = if (exchangeRateList.isNotEmpty()) exchangeRateList[0].exchangeRate else {
            errorLogRepository.sendError(
                PurchaseTrackingLog.TAG,
                "Unable to get exchangedRateList. Target currency: $currency"
            )
            return
        }

        // For example, a price of 10.0 with a rate of 2.0 is tracked as 5.0; the formatted price
        // parameter and the PurchaseItem both carry this converted value.
        val exchangedPrice = exchangeAmount(exchangeRate, price)
        val data = getTrackSinglePurchaseParams(
            issueId, issueName, publicationId, publicationName,
            exchangedPrice, currency, itemType
        )
        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_issue, data)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_complete, data)

        // A single-issue purchase always counts as a quantity of one.
        val purchaseItem = PurchaseItem(
            itemName = issueName,
            itemId = issueId.toString(),
            itemPrice = exchangedPrice,
            currency = currency,
            itemType = itemType,
            quantity = 1
        )
        calnovoAnalyticsRepository.setDimension(R.string.an_action_purchase_complete, purchaseItem)

    }

    override suspend fun trackSubscriptionPurchase(
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String,
        bannerCampaignId: String?,
        numIssues: String,
        promotionType: PromotionType
    ) {
        val exchangeRateList = commerceApiRepository.getExchangeRates(currency)

        val exchangeRate = if (exchangeRateList.isNotEmpty()) exchangeRateList[0].exchangeRate else {
            errorLogRepository.sendError(
                PurchaseTrackingLog.TAG,
                "Unable to get exchangedRateList. Target currency: $currency"
            )
            return
        }
        val exchangedPrice = exchangeAmount(exchangeRate, price)
        val data = getTrackSubscriptionParams(
            publicationId, publicationName, exchangedPrice,
            currency, itemType, bannerCampaignId, numIssues, promotionType
        )
        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_subs, data)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_complete, data)

        val purchaseItem = PurchaseItem(
            itemName = publicationName,
            itemId = publicationId.toString(),
            itemPrice = exchangedPrice,
            currency = currency,
            itemType = itemType,
            quantity = numIssues.toLong()
        )
        calnovoAnalyticsRepository.setDimension(R.string.an_action_purchase_complete, purchaseItem)

  }

    /**
     * Divides rather than multiplies, so a rate of 0.5 doubles the amount; a zero rate gives
     * Infinity or NaN, as Double division does not throw.
     */
    private fun exchangeAmount(exchangeRate: Double, price: Double) = price / exchangeRate

    private fun getTrackSinglePurchaseParams(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String,
        price: Double,
        currency: String,
        itemType: String
    ): SparseArray<String> {
        // The price is formatted with its currency once and stored as a string, like every other
        // value in the array.
        val priceWithCurrency = PriceFormatter.formatPrice(currency, price)
        return SparseArray<String>().apply {
            put(R.string.an_param_issue_id, "$issueId")
            put(R.string.an_param_issue_name, issueName)
            put(R.string.an_param_publication_id, "$publicationId")
            // The publication name key comes from a different R class than the other keys.
            put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
            put(R.string.an_param_item_type, itemType)
            put(R.string.an_param_price, priceWithCurrency)
            // The timestamp is taken when the parameters are built, not when the purchase
            // happened.
            put(R.string.an_param_timestamp, "${System.currentTimeMillis()}")
            val deviceId = userManagerRepository.getDeviceId()
            // The device id parameter is added only when getDeviceId does not return -1.
            if (deviceId != "-1") {
                put(R.string.an_param_device_id, "$deviceId")
            }
        }

    }

    private fun getTrackSubscriptionParams(
        publicationId: Int,
        publicationName: String,
        price: Double,
        currency: String,
        itemType: String,
        bannerCampaignId: String?,
        numIssues: String,
        promotionType: PromotionType?
    ): SparseArray<String> {
        val priceWithCurrency = PriceFormatter.formatPrice(currency, price)
        return SparseArray<String>().apply {
            put(R.string.an_param_publication_id, "$publicationId")
            put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
            put(R.string.an_param_item_type, itemType)
            put(R.string.an_param_price, priceWithCurrency)
            put(R.string.an_param_timestamp, "${System.currentTimeMillis()}")
            // numIssues is passed through as given here, unlike the PurchaseItem quantity, which
            // parses it.
            put(com.calnovo.sdk.R.string.an_param_campaign_num_issues, numIssues)
            // A null promotion type, or any type other than FreeTrialOffer, records the free-trial
            // flag as false.
            if (promotionType is PromotionType.FreeTrialOffer) {
                put(com.calnovo.sdk.R.string.an_param_free_trial, "true")
            } else {
                put(com.calnovo.sdk.R.string.an_param_free_trial, "false")
            }
            // Null and empty campaign ids both leave the banner campaign parameter out entirely.
            if (!bannerCampaignId.isNullOrEmpty()) {
                put(com.calnovo.sdk.R.string.an_param_banner_campaign_id, bannerCampaignId)
            }

            val deviceId = userManagerRepository.getDeviceId()
            if (deviceId != "-1") {
                put(R.string.an_param_device_id, "$deviceId")
            }
        }
    }

}
