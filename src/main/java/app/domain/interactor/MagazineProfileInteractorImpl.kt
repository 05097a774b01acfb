/*
 * Handles the actions of an issue profile screen: it opens the reader or an article through the
 * SDK repository, cancels downloads, shares, fetches table-of-contents and recommendation lists,
 * and records analytics. Most tracking methods build a SparseArray keyed by string resource ids
 * and pass it to trackClick or trackAction on the injected tracker. The open-profile event instead
 * uses a HashMap of resolved strings. Events for the recommendations interactor go through the
 * private Yusp helpers, each handing its call to CoroutineLauncher.launch with the injected
 * dispatchers. Opening the reader or an article also asks the review interactor for a review once
 * the SDK call returns.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics.AnalyticsTracker as EventTracker
import app.data.repository.ConfigurationRepository
import app.domain.repository.sdk.SdkRepository
import app.core.base.common.presentation.issue.model.IssueView
import app.taldevex.api.SearchRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.CoroutineLauncher
import com.calnovo.sdk.utils.StringUtils
import app.resources.repository.ResourcesRepository
import app.review.ReviewInteractor
import app.core.social.share.ShareContent
import sharing.domain.repository.SharingRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.mapper.IssueTocListMapper
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import com.calnovo.sdk.R as SdkR

class MagazineProfileInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: IssueRecommendationInteractor,
    private val calnovoSdkRepository: SdkRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val taldevexApiRepository: SearchRepository,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : IssueReaderActions {

    /**
     * Records the category click with the issue and publication ids under their resource-id keys
     * and has no other side effect.
     */
    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_publication_id, publicationId)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_category, params)
    }

    /**
     * The review request runs only after the suspend openArticle call returns, so an exception
     * from the SDK skips the review request.
     */
    override suspend fun openArticle(issueId: Int, pageStartNo: Int) {
        calnovoSdkRepository.openArticle(issueId, pageStartNo)
        reviewInteractor.requestReview()
    }

    override fun trackClickIssueProfileCard(
        issueId: Int,
        listOrder: Int,
        articlePublicationId: Int,
        listName: String,
        sourceScreen: String,
        listId: Int?
    ) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, issueId.toString())
        params.put(R.string.an_param_issue_id, listOrder.toString())
        // The article id key is added only when listId is non-null; a null listId leaves that key
        // out of the event entirely.
        listId?.let {
            params.put(R.string.zsdk_an_param_article_id, listId.toString())
        }
        params.put(R.string.an_param_clicked_card_position, articlePublicationId.toString())
        params.put(R.string.an_param_clicked_list_name, listName)
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_card, params)

        // Case-sensitive substring check: a list named "Recommended for you" also sends a
        // recommendation click for issueId with a null rule id, while "recommended picks" sends
        // nothing extra.
        if (listName.contains("Recommended")) {
            trackRecClickEventYusp(
                "A_ITEM_YMAL",
                issueId,
                null
            )
        }
    }

    /**
     * Sends a named event with no parameters.
     */
    override fun trackStartPurchase() {
        calnovoAnalyticsRepository.trackEvent("ClickStartPurchase")
    }

    override fun cancelDownload(issueId: Int) {
        // Runs on a fresh set of dispatchers rather than the injected ones
        CoroutineLauncher.launch(
            { calnovoSdkRepository.cancelDownload(issueId) },
            coroutineDispatchers = CoroutineDispatchers()
        )
    }

    override fun shareMagazine(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    ) {
        // When sharing is disabled by configuration the call does nothing and raises no error.
        if (configurationRepository.isShareEnabled()) {
            sharingRepository.share(
                ShareContent(
                    issueId = issueId,
                    issueName = issueName,
                    publicationId = publicationId,
                    publicationName = publicationName
                )
            )
        }
    }

    /**
     * Order matters: the SDK reader opens first, then the open-issue click, the recommendation
     * read event and the review request follow; an exception from openReader stops all three.
     */
    override suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        // publicationId is converted to a string here because the private helper stores it
        // directly as an event value.
        trackOpenIssueClickEvent(issueId, publicationId.toString(), isCheckout)
        trackReadEventYusp(issueId, publicationId)
        reviewInteractor.requestReview()
    }

    override fun shouldHandleGooglePurchase(): Boolean =
        configurationRepository.isGoogleIapSupported()

    /**
     * Returns null without any network or database call when taldevex are disabled. Otherwise
     * the current newsstand's id is used and the request is capped at 10 entries.
     */
    override suspend fun getIssueTocInformationList(publicationId: Int): CalnovoTocStoryList? {
        return if (configurationRepository.isNewsstandDisabled()) {
            null
        } else {
            IssueTocListMapper.transformToIssueTocList(
                taldevexApiRepository.getIssueTocInformation(
                    taldevexDatabaseRepository.getCurrentNewsstand().id,
                    publicationId,
                    10
                )
            )
        }
    }

    /**
     * The list-type value is looked up through getDimension on the tracker rather than written as
     * a literal.
     */
    override fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(
            R.string.an_param_list_type,
            calnovoAnalyticsRepository.getDimension(R.string.an_value_issue_profile_list_type_articles)
        )
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_view_all, params)
    }

    override fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_detail_more, params)
    }

    private fun trackOpenIssueClickEvent(
        issueId: Int,
        publicationId: String,
        isCheckout: Boolean
    ) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId)
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(
            R.string.an_param_access_type,
            when (isCheckout) {
                true -> calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_checkout)
                false -> calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_entitlement)
            }
        )
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_read, params)
    }

    override fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        // Unlike the other trackers here, keys are resolved to strings via resourcesRepository,
        // and the event goes to the imported EventTracker alias rather than the injected tracker.
        val params = HashMap<String, String>()
        params[resourcesRepository.getString(R.string.an_param_publication_id)] =
            publicationId.toString()
        params[resourcesRepository.getString(SdkR.string.an_param_publication_name)] = publicationName
        params[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        params[resourcesRepository.getString(SdkR.string.an_param_source_screen)] = sourceScreen

        EventTracker.trackEvent(
            resourcesRepository.getString(R.string.an_event_open_issue_profile),
            params
        )
        // After the analytics event, a view event with the publication id as the item is launched
        // for the recommendations interactor.
        trackViewEventYusp(publicationId)
    }

    /**
     * Sent through trackAction rather than trackClick, unlike the other click methods here.
     */
    override fun trackClickCheckout(issueId: Int, issuePrice: Int, publicationName: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, issueId.toString())
        params.put(R.string.an_param_issue_id, issuePrice.toString())
        params.put(SdkR.string.an_param_publication_name, publicationName)
        calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_add_library, params)
    }

    override suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? {
        // When recommendations are disabled this returns null without calling the interactor, so
        // callers get null here rather than an empty list.
        if(!recommendationsInteractor.areRecommendationsEnabled) {
            return null
        }
        return recommendationsInteractor.getRecommendations(
            issueId = publicationId,
            pubId = publicationId,
            filter = "A_ITEM_YMAL"
        )
    }

    /**
     * Subscription access types, reported by enum name in the subscription type parameter of the
     * purchase events.
     */
    enum class AccessType {
        SingleIssue, Access, Time, Count;

        companion object {
            // Maps a product type code to its access type
            fun getType(type: Int) = when (type) {
                2 -> Count
                3 -> Time
                4 -> Access
                else -> SingleIssue
            }
        }
    }

    override fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        offer: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        channelCampaignId: String?,
        sourceScreen: String
    ) = when (purchaseMode) {
        // Only the single-issue and subscription modes emit events; any other PurchaseMode returns
        // Unit and tracks nothing.
        PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(issueId, publicationId, productType, sourceScreen)
        PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(
            issueId,
            publicationId,
            productType,
            offer,
            channelCampaignId,
            frequency,
            sourceScreen
        )
        else -> Unit
    }

    /**
     * Sends the publication ids of the shown items, in list order, under the same algorithm string
     * used for fetching and for recommendation clicks.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>) {
        CoroutineLauncher.launch({
            recommendationsInteractor.trackShowRecommendActionEvent(
                "A_ITEM_YMAL",
                recommendations.map { it.publicationId }
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    @Suppress("LongParameterList")
    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        projectionId: Int,
        sourceScreen: String
    ) {
        // Single-issue purchases pass the real issueId, so the buy-init item id is the issue
        // rather than the publication.
        trackBuyInitEventYusp(publicationId = publicationId, issueId = issueId, productType = projectionId)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_buy, params)

        // The same SparseArray is extended after the first trackClick, so the purchase event
        // carries the issue and publication ids plus the source screen and item type.
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        params.put(
            R.string.an_param_item_type,
            resourcesRepository.getString(R.string.an_param_item_type_single_issue)
        )
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, params)
    }

    @Suppress("LongParameterList")
    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productId: Int,
        offer: SubscriptionDto?,
        channelCampaignId: String?,
        renewalFrequency: String,
        sourceScreen: String,
    ) {
        // Passing a null issueId makes the helper fall back to publicationId as the item id for
        // subscriptions.
        trackBuyInitEventYusp(publicationId = publicationId, issueId = null, productType = productId)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(
            R.string.an_param_item_type,
            resourcesRepository.getString(R.string.an_param_item_type_subscription)
        )
        params.put(SdkR.string.an_param_source_screen, sourceScreen)

        // A non-empty channelCampaignId takes priority: when it is present, none of the offer's
        // campaign code, name, type, renewal frequency or issue count is added, even if offer is
        // non-null.
        if (!StringUtils.isEmptyOrNull(channelCampaignId)) {
            params.put(SdkR.string.an_param_banner_campaign_id, channelCampaignId)
        } else if (offer != null) {
            // Only the first price's coupon campaign code is used; an empty or null price list, a
            // missing coupon or an empty code adds no campaign id.
            val price = offer.prices?.firstOrNull()
            price?.couponDto?.campaignCode?.let {
                if (!StringUtils.isEmptyOrNull(it)) {
                    params.put(SdkR.string.an_param_banner_campaign_id, it)
                }
            }
            params.put(SdkR.string.an_param_subscription_name, offer.product.name)
            params.put(
                R.string.an_param_subscription_type,
                AccessType.getType(offer.product.type?.toIntOrNull() ?: 0).name
            )
            params.put(SdkR.string.an_param_renewal_frequency, renewalFrequency)
            // A null credits value is reported as 1 issue.
            val issues = offer.product.credits
            params.put(
                SdkR.string.an_param_campaign_num_issues,
                (issues ?: 1).toString()
            )
        }
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_subscribe, params)

        // The promotion type is added after the subscribe click, so only the later purchase event
        // carries it; a null offer or any other promotion type adds nothing.
        when (offer?.promotionType) {
            PromotionType.FreeTrialOffer -> {
                params.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getDimension(R.string.an_value_promotion_free_trial)
                )
            }
            PromotionType.SinglePaymentIntroductoryOffer -> {
                params.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getDimension(R.string.an_value_promotion_single_payment)
                )
            }
            PromotionType.RecurrentPaymentIntroductoryOffer -> {
                params.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getDimension(R.string.an_value_promotion_recurrent_payment)
                )
            }
            else -> Unit
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, params)
    }

    /**
     * Because these tracking methods are not suspend functions, the interactor call runs inside
     * the launched block rather than in the caller.
     */
    private fun trackRecClickEventYusp(
        algorithm: String,
        itemId: Int,
        ruleId: Int?
    ) {
        CoroutineLauncher.launch({
            recommendationsInteractor.trackRecClickEvent(
                algorithm,
                itemId,
                ruleId
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Called from trackOpenIssueProfileEvent with the publication id as the item.
     */
    private fun trackViewEventYusp(itemId: Int) {
        CoroutineLauncher.launch({
            recommendationsInteractor.trackViewEvent(itemId)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * The subscription path passes a null issueId, so the item id falls back to publicationId,
     * which is also sent as its own argument.
     */
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        CoroutineLauncher.launch({
            recommendationsInteractor.trackBuyInitEvent(
                issueId ?: publicationId,
                publicationId,
                productType
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Called from openReader after the open-issue click event has been tracked.
     */
    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        CoroutineLauncher.launch({
            recommendationsInteractor.trackReadEvent(issueId, publicationId)
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
