/*
 * Drives a subscription-offer screen. It loads issue and publication details, works out the
 * reader's subscription state, and renders the perks, the offer and an optional auto-renewal
 * disclaimer. Tapping the offer either starts a Google Play billing flow or opens a purchase
 * summary, depending on what the perks provider reports. When Google Play reports a purchase, the
 * presenter posts an order, verifies it, refreshes the subscription state and opens the thank-you
 * page, rendering Loading, Hidden and Error states along the way. setIssueData or
 * setIssueAndSubscription must be called before load or onClick, because those read the ids and
 * lateinit fields the setters fill.
 */
package app.issue.presenter

import android.util.Log
import com.android.billingclient.api.BillingClient
import app.domain.interactor.SubscriptionPerksProvider
import app.domain.interactor.newsstand.NewsstandInteractor
import app.entitlements.mapper.EntitlementMapper
import entitlement.validation.ValidationInteractor
import app.entitlements.validation.subscription.PurchaseAction
import app.entitlements.validation.subscription.SubscriptionValidationState
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingContract
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingState
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingState.Error
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingState.Hidden
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingState.Loading
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingView
import com.app.baseapplication.common.presentation.issue.contract.error.BillingUnavailable
import com.app.baseapplication.common.presentation.issue.contract.error.GenericError
import com.app.baseapplication.common.presentation.issue.contract.error.ItemAlreadyOwned
import com.app.baseapplication.common.presentation.issue.contract.error.ItemUnavailable
import com.app.baseapplication.common.presentation.issue.contract.error.MobileDataNotAllowedError
import com.app.baseapplication.common.presentation.issue.contract.error.NetworkError
import com.app.baseapplication.common.presentation.issue.contract.error.UnknownBillingError
import com.app.baseapplication.common.presentation.issue.model.AycrView
import app.presentation.model.IssueDetailView
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import app.purchase.summary.mapper.PurchaseInfoMapper
import com.app.baseapplication.common.presentation.util.extensions.isMobileDataNotAllowedError
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import app.navigation.Navigator
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import app.product.model.ProductTypeMapper
import com.app.billing.domain.repository.google.GoogleIapRepository
import app.billing.presentation.GiapManager
import app.billing.presentation.BaseGiapPresenter
import app.resources.extensions.bundle.Bundle2
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.OrderResponseDto
import com.calnovo.baseapplication.common.domain.mapper.toIssueDetailDdo
import app.issue.presenter.PurchaseLogTag.TAG
import java.util.Date

/**
 * Long-running calls go through the inherited runTask, with success and error callbacks on the
 * supplied dispatchers.
 */
class AycrStartReadingPresenter(
    private val view: AycrStartReadingView,
    private val aycrStartReadingInteractor: SubscriptionPerksProvider,
    private val navigator: Navigator,
    private val newsstandInteractor: NewsstandInteractor,
    private val issueMapper: EntitlementMapper,
    private val productPurchaseViewMapper: PurchaseInfoMapper,
    private val purchaseInteractor: PurchaseConfirmationInteractor,
    private val validatorInteractor: ValidationInteractor,
    private val giapManager: GiapManager,
    private val resources: ResourcesRepository,
    private val googleIapRepository: GoogleIapRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseGiapPresenter(view, giapManager, purchaseInteractor, googleIapRepository), AycrStartReadingContract {

    /**
     * A null issueId or campaignCode is passed on as null to the details lookup. publicationId
     * stays -1 until setIssueData runs.
     */
    private var issueId: Int? = null
    private var campaignCode: String? = null
    private var publicationId: Int = -1
    /**
     * Filled by the first successful load, by setIssueAndSubscription or by updatePaymentState.
     * onClick reads it without an initialization check, so one of these must have run first.
     */
    private lateinit var subscriptionState: SubscriptionValidationState
    /**
     * Replaced by every successful load, and read by onClick, the purchase callback and the order
     * mapping.
     */
    private lateinit var issueDetailView: IssueDetailView

    /**
     * The billing manager is set up only when Google purchases apply, so the summary-screen path
     * never initializes it.
     */
    override fun initializePresenter() {
        if (isGooglePurchase()) {
            initializeGiapManager()
        }
    }

    /**
     * The provider is asked on every call rather than once, so each check reflects its current
     * answer.
     */
    fun isGooglePurchase(): Boolean = aycrStartReadingInteractor.shouldHandleGooglePurchase()

    /**
     * Loading is shown first. A failed lookup renders Failure carrying the throwable, not one of
     * the Error variants.
     */
    override fun load() {
        view.render(Loading)
        runTask(
            task = { getAycrView() },
            onSuccess = { aycrView -> renderWithAycrView(aycrView) },
            onError = { view.render(AycrStartReadingState.Failure(it)) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private suspend fun getAycrView(): AycrView {
        // with() exposes the returned pair, so first and second go to the mapper. issueDetailView
        // is refreshed on every load, but the validation call runs only while subscriptionState is
        // uninitialized. A state given by setIssueAndSubscription or stored by updatePaymentState
        // therefore survives the reload.
        with(newsstandInteractor.getIssueAndPublicationDetails(publicationId, issueId, campaignCode)) {
            issueDetailView = issueMapper.mapToIssueDetailView(first, second)
            if (!::subscriptionState.isInitialized) {
                subscriptionState = getSubscriptionState(issueDetailView)
            }
        }
        return aycrStartReadingInteractor.mapIssueViewToAycrView(issueDetailView, subscriptionState)
    }

    /**
     * The ids come from the mapped view, not from the presenter fields of the same name. A missing
     * default subscription gives type UNKNOWN and a null campaign id.
     */
    private suspend fun getSubscriptionState(issueDetailView: IssueDetailView): SubscriptionValidationState {
        val type: ProductTypeMapper = issueDetailView.defaultSubscriptionView?.product?.type ?: ProductTypeMapper.UNKNOWN
        val publicationId: Int = issueDetailView.publicationId
        val issueId: Int = issueDetailView.issueId
        val campaignId: Int? = issueDetailView.defaultSubscriptionView?.price?.coupon?.campaignId
        return validatorInteractor.getSubscriptionState(type, publicationId, issueId, campaignId)
    }

    override fun renderWithAycrView(aycrView: AycrView) {
        // Free trial with Google gives the free-trial template, and Google alone gives the plain
        // one. Both wrap the shared autorenewal_disclaimer string as their argument. Without
        // Google the disclaimer is null.
        val disclaimer: String? = when {
            aycrView.isFreeTrial && isGooglePurchase() ->
                resources.getString(R.string.multisubscription_autorenewal_disclaimer_freetrial_param,
                    resources.getString(R.string.autorenewal_disclaimer))
            isGooglePurchase() ->
                resources.getString(R.string.multisubscription_autorenewal_disclaimer_param,
                    resources.getString(R.string.autorenewal_disclaimer))
            else -> null
        }
        view.render(AycrStartReadingState.Content(perks(aycrView), aycrView, disclaimer))
    }

    private fun perks(aycrView: AycrView): List<String> {
        // Free-trial perks need the trial period, price and subscription period. Regular perks
        // take no arguments.
        return if (aycrView.isFreeTrial) {
            aycrStartReadingInteractor.freeTrialPerks(aycrView.freeTrialPeriod, aycrView.subscriptionPrice, aycrView.subscriptionPeriod)
        } else {
            aycrStartReadingInteractor.subscriptionPerks()
        }
    }

    /**
     * Runs after Google Play reports a purchase. The purchased productId must equal the price sku
     * of one entry in issueDetailView.subscriptionViews, because first throws when nothing
     * matches. That entry's promotion type travels on to the thank-you page.
     */
    override val onGooglePurchaseUpdated: (GooglePurchase, Date) -> Unit = { googlePurchase, transactedDate ->
        view.render(Loading)
        runTask(
            task = { sendZenithOrder(transactedDate, googlePurchase) },
            onSuccess = { orderResultView ->
                val subscriptionPrice = issueDetailView.subscriptionViews.first { it.price.sku == googlePurchase.productId }
                verifyOrderResponse(orderResultView, subscriptionPrice.promotionType())
            },
            onError = { error ->
                Log.e(TAG, "Unexpected error in POST order [Google Play flow]", error)
                view.render(Hidden)
                if (error.isNetworkError()) {
                    // The error is checked for a network cause. Anything else is shown as
                    // UnknownBillingError, never GenericError.
                    view.render(Error(NetworkError))
                } else {
                    view.render(Error(UnknownBillingError))
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun processBillingErrorResponse(responseCode: Int) {
        // Only three billing codes get their own error. Every other code, including unlisted
        // failures, becomes UnknownBillingError.
        when (responseCode) {
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                view.render(Error(ItemUnavailable))
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                view.render(Error(ItemAlreadyOwned))
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                view.render(Error(BillingUnavailable))
            }
            else -> {
                view.render(Error(UnknownBillingError))
            }
        }
    }

    private suspend fun sendZenithOrder(date: Date, purchase: GooglePurchase): OrderResultView {
        // The order is always sent in SUBSCRIPTION mode with the current issueDetailView. The
        // credits passed on fall back to 0 when there is no default subscription product.
        val purchaseMode: PurchaseMode = PurchaseMode.SUBSCRIPTION
        val issueDetailDdo = issueDetailView.toIssueDetailDdo()
        val orderResponseDto = purchaseInteractor.sendOrder(date, purchase, purchaseMode, issueDetailDdo)
        return mapOrderResultViewSubscription(issueDetailView, orderResponseDto, issueDetailView.defaultSubscriptionView?.product?.credits ?: 0)
    }

    private fun handleError(error: Throwable, publicationId: Int? = null, issueId: Int? = null) {
        // Hidden is rendered before any error. A mobile-data error renders only when both ids are
        // given, so calls without ids show nothing more than Hidden for it.
        view.render(Hidden)
        when {
            error.isMobileDataNotAllowedError() -> {
                if (publicationId != null && issueId != null) {
                    view.render(Error(MobileDataNotAllowedError, publicationId, issueId))
                }
            }
            error.isNetworkError() -> {
                view.render(Error(NetworkError))
            }
            else -> {
                view.render(Error(GenericError))
            }
        }
    }

    override fun onClick() {
        // The cast requires subscriptionState to be TypeBundleAccess and throws for any other
        // state. isFreeTrial is true only for the FreeTrial bundle action. The click is tracked
        // before either purchase path starts.
        val isFreeTrial: Boolean = (subscriptionState as SubscriptionValidationState.TypeBundleAccess).typeBundle == PurchaseAction.FreeTrial
        trackClickAycrAccessBundle(issueDetailView.issueId, issueDetailView.publicationId, issueDetailView.publicationName, isFreeTrial)
        when {
            isGooglePurchase() -> handleGoogleSubscription(issueDetailView)
            else -> {
                // Without a default subscription price, the non-Google path does nothing after
                // tracking.
                issueDetailView.defaultSubscriptionView?.price?.let {
                    val productPurchase = productPurchaseViewMapper.mapFromBundlePurchaseInfo(it, hasFreeTrial = isFreeTrial)
                    navigator.navigateToAycrPurchaseSummary(Bundle2("EXTRA_PRODUCT_PURCHASE" to productPurchase))
                }
            }
        }
    }

    private fun handleGoogleSubscription(issueDetailView: IssueDetailView) {
        // No sku means no billing flow is started.
        issueDetailView.defaultSubscriptionView?.price?.sku?.let(::handleGooglePurchase)
    }

    private fun handleGooglePurchase(sku: String) {
        // Fetched sku details go straight to the inherited launchGoogleBillingFlow. A non-network
        // error is replaced by a plain Throwable, so handleError, which gets no ids here, always
        // shows GenericError for it.
        runTask(
            task = { getSkuDetails(sku, PurchaseMode.SUBSCRIPTION) },
            onSuccess = ::launchGoogleBillingFlow,
            onError = { error -> handleError(if (error.isNetworkError()) error else Throwable("Error while retrieving google billing flow params")) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Always marked as a subscription, not a single purchase. Missing issue name, cover or
     * currency code become empty strings, and numberOfIssues is the credits passed in.
     */
    private fun mapOrderResultViewSubscription(issueDetailView: IssueDetailView, orderResponseDto: OrderResponseDto, credits: Int): OrderResultView {
        return OrderResultView(
            isSinglePurchase = false,
            publicationId = issueDetailView.publicationId,
            issueId = issueDetailView.issueId,
            issueLegacyId = issueDetailView.issueLegacyId,
            publicationName = issueDetailView.publicationName,
            issueName = issueDetailView.latestIssueName ?: "",
            coverImage = issueDetailView.latestIssueCover ?: "",
            numberOfIssues = credits,
            orderAmount = orderResponseDto.total,
            currencyCode = orderResponseDto.currency?.code ?: ""
        )
    }

    override fun trackScreen() {
        aycrStartReadingInteractor.trackScreen()
    }

    /**
     * Public so the click can be tracked with explicit values. onClick passes the issue fields and
     * the free-trial flag.
     */
    fun trackClickAycrAccessBundle(issueId: Int, publicationId: Int, publicationName: String, isFreeTrial: Boolean) {
        aycrStartReadingInteractor.trackClickAycrAccessBundle(issueId, publicationId, publicationName, isFreeTrial)
    }

    private fun verifyOrderResponse(orderResultView: OrderResultView, promotionType: PromotionType?) {
        // Whether verification succeeds or fails, the flow ends on the thank-you page with the
        // same two extras. Only the success branch first requests a subscription-state refresh.
        runTask(
            task = { purchaseInteractor.verifyPurchase(orderResultView.issueId, orderResultView.publicationId) },
            onSuccess = {
                // Refresh the subscription state before showing the thank-you page
                runTask(
                    task = { updatePaymentState(issueDetailView) },
                    onSuccess = {
                        view.render(Hidden)
                        navigator.navigateToAycrThankYouPage(
                            Bundle2("EXTRA_ORDER_RESULT_VIEW" to orderResultView, "EXTRA_ORDER_PROMO_TYPE" to promotionType)
                        )
                    },
                    coroutineDispatchers = coroutineDispatchers
                )
            },
            onError = {
                view.render(Hidden)
                navigator.navigateToAycrThankYouPage(
                    Bundle2("EXTRA_ORDER_RESULT_VIEW" to orderResultView, "EXTRA_ORDER_PROMO_TYPE" to promotionType)
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * On success the new state is stored before load(), so the reload keeps it instead of
     * validating again. On failure, handleError receives both ids so a mobile-data error can still
     * be rendered, and then the optional callback runs.
     */
    private fun updatePaymentState(issueDetailView: IssueDetailView, onSuccess: ((subscriptionState: SubscriptionValidationState) -> Unit)? = null,
                                   onError: (() -> Unit)? = null, isRecreating: Boolean = false) {
        runTask(
            task = { getSubscriptionState(issueDetailView) },
            onSuccess = { subscriptionState ->
                this.subscriptionState = subscriptionState
                load()
                if (isRecreating && subscriptionState !is SubscriptionValidationState.Subscribed) {
                    // When recreating, any state other than Subscribed restarts the purchase
                    // through onClick. onClick casts to TypeBundleAccess, so the refreshed state
                    // must be that type here.
                    onClick()
                }
                view.render(Hidden)
                onSuccess?.invoke(subscriptionState)
            },
            onError = { error ->
                handleError(error, issueDetailView.publicationId, issueDetailView.issueId)
                onError?.invoke()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Only the lookup keys change. A previously loaded issueDetailView or subscriptionState is
     * kept.
     */
    override fun setIssueData(publicationId: Int, issueId: Int?, campaignCode: String?) {
        this.publicationId = publicationId
        this.issueId = issueId
        this.campaignCode = campaignCode
    }

    /**
     * Seeds both lateinit fields, so onClick can run at once and a later load skips validation.
     */
    override fun setIssueAndSubscription(issueDetailView: IssueDetailView, subscriptionState: SubscriptionValidationState) {
        this.issueDetailView = issueDetailView
        this.subscriptionState = subscriptionState
    }
}
