/*
 * Drives the magazine issue profile screen. It loads an issue with its publication, contents list,
 * recommendations and follow status, turns entitlement checks into purchase and subscription
 * button states, and routes clicks to navigation, reading, checkout or payment. getIssueDetail
 * starts the loads, and getIssueInformation fills issueDetailView; only its success starts the
 * single-issue and subscription status checks, whose results are kept in singleIssueState and
 * subscriptionState and rendered as IssueStatus values. The button handlers record purchaseMode
 * and then branch on those stored states, so the status checks must finish first. Paid flows go to
 * Google billing (updates arrive through onGooglePurchaseUpdated), to a purchase summary screen,
 * or to a free purchase, and each order that reaches verification ends on the thank-you page.
 */
package app.issue.presenter

import android.util.Log
import android.view.View
import app.article.ArticleOpenSource
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import app.product.model.ProductTypeMapper
import com.app.billing.domain.repository.google.GoogleIapRepository
import app.billing.presentation.BaseGiapPresenter
import app.billing.presentation.GiapManager
import com.app.baseapplication.common.presentation.util.extensions.isMobileDataNotAllowedError
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import app.resources.coroutines.CoroutineDispatchers
import app.resources.extensions.bundle.Bundle2
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.domain.interactor.FollowItemRepository
import app.domain.interactor.IssueReaderActions
import app.domain.interactor.SubscriptionPerksProvider
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.newsstand.NewsstandInteractor
import app.entitlements.mapper.EntitlementMapper
import entitlement.validation.ValidationInteractor
import app.entitlements.validation.issue.IssueState
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.issue.contract.MagazineProfileContract
import app.issue.contract.MagazineProfileView
import app.issue.presenter.PurchaseLogTag.TAG
import app.presentation.model.FreeTrialProductPrice
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.presentation.model.IssueDetailView
import app.core.base.common.presentation.issue.model.IssueView
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import app.presentation.model.SubscriptionView
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.navigation.Navigator
import app.sharing.configuration.SharingConfigurationRepository
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.OrderResponseDto
import com.calnovo.baseapplication.common.domain.mapper.toIssueDetailDdo
import com.calnovo.baseapplication.common.domain.mapper.toPriceDdo
import com.calnovo.baseapplication.common.domain.model.FollowItemEntity
import com.calnovo.baseapplication.common.domain.model.FollowItemType
import com.calnovo.baseapplication.common.domain.model.CalnovoIssueList
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import java.util.Date
import java.util.Locale

/**
 * Passes the view, GiapManager, purchase interactor and Google IAP repository to
 * BaseGiapPresenter. This class overrides that base's onPurchasesUpdated to gate it with
 * giapListenersEnabled. All asynchronous work below goes through runTask with the injected
 * coroutineDispatchers and optional onSuccess and onError callbacks.
 */
class MagazineProfilePresenter(
    private val view: MagazineProfileView,
    private val newsstandInteractor: NewsstandInteractor,
    private val magazineProfileInteractor: IssueReaderActions,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val purchaseInteractor: PurchaseConfirmationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val issueMapper: EntitlementMapper,
    private val productPurchaseViewMapper: PurchaseInfoMapper,
    private val navigator: Navigator,
    private val validatorInteractor: ValidationInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val sharingConfigurationRepository: SharingConfigurationRepository,
    private val resources: ResourcesRepository,
    private val followItemInteractor: FollowItemRepository,
    private val aycrStartReadingInteractor: SubscriptionPerksProvider,
    private val giapManager: GiapManager,
    private val googleIapRepository: GoogleIapRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
) : MagazineProfileContract, BaseGiapPresenter(view, giapManager, purchaseInteractor, googleIapRepository) {

    /**
     * Gate for onPurchasesUpdated: while false, billing updates are not passed to the base class.
     * Only disablePurchaseListeners clears it, just before the start-reading screen opens for
     * bundle access. enablePurchaseListeners sets it back.
     */
    private var giapListenersEnabled = true
    /**
     * Holds the last non-null list from getRecommendations and stays null until then.
     * trackShowRecommendActionEventYusp reads it through orEmpty, so the null case and the empty
     * case both track nothing.
     */
    private var recommendations: List<IssueView>? = null

    /**
     * Assigned inside the getIssueInformation task, before that task's onSuccess runs. Most click
     * handlers and price renderers read it directly, so they need the issue to be loaded first.
     * refreshMagazineStatus, onClickShareButton and the follow branch of
     * onClickFollowPublicationButton check isInitialized instead.
     */
    private lateinit var issueDetailView: IssueDetailView

    /**
     * Holds the latest result of getSingleIssueStatus. For a logged-in user,
     * onClickSingleIssueButton branches on it, so that handler needs a finished single-issue
     * status check.
     */
    private lateinit var singleIssueState: IssueState
    /**
     * Holds the latest result of getSubscriptionStatus. onClickSubscriptionButton,
     * handleAccessBasedSubscription and the options dialog read it, so a subscription click needs
     * a finished subscription check.
     */
    private lateinit var subscriptionState: SubscriptionValidationState
    /**
     * Records which purchase the user last started. The two button handlers set it even when the
     * user is signed out. makeFreePurchase and sendZenithOrder read it to pick the price and the
     * result mapping, and the status callbacks read it to resume a purchase after the view is
     * recreated. It is null until a button is clicked.
     */
    override var purchaseMode: PurchaseMode? = null
    /**
     * A non-null value means the publication is followed. It holds the first record from
     * getFollowStatus or addFollowItem, and unfollowing passes this exact entity to
     * removeFollowItem.
     */
    private var followItemEntity: FollowItemEntity? = null

    /**
     * Read from configuration on every access, so a change in configuration shows up the next time
     * the view asks.
     */
    override val hasShareOption: Boolean
        get() = configurationRepository.isShareEnabled()

    override val hasFollowPublication: Boolean
        get() = configurationRepository.isFollowPublicationEnabled()

    /**
     * Tracks the card click with its position, list name and source screen, then opens issue
     * detail. The bundle carries the clicked IssueView and the source screen, and sharedView goes
     * to the navigator unchanged.
     */
    override val openIssueDetail: (IssueView, View, String, Int, String) -> Unit =
        { issueView, sharedView, sourceScreen, position, listName ->
            magazineProfileInteractor.trackClickIssueProfileCard(
                issueView.publicationId,
                issueView.issueId,
                position,
                listName,
                sourceScreen,
            )
            navigator.navigateToIssueDetail(
                sharedView = sharedView,
                data = Bundle2(
                    "EXTRA_ISSUE_VIEW" to issueView,
                    "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen,
                )
            )
        }

    /**
     * Opens the loaded issue in the reader and forwards isCheckout to the interactor. It is called
     * with false after a Granted click and with shouldReSign after a successful checkout. It reads
     * issueDetailView and passes no onError to runTask.
     */
    val openReader: (Boolean) -> Unit = { isCheckout ->
        runTask(
            task = {
                magazineProfileInteractor.openReader(issueDetailView.issueId, issueDetailView.publicationId, isCheckout)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends the recommendation impression only when a non-empty list has been stored. A call made
     * before getRecommendations succeeds does nothing.
     */
    val trackShowRecommendActionEventYusp: () -> Unit = {
        if (recommendations.orEmpty().isNotEmpty()) {
            magazineProfileInteractor.trackShowRecommendActionEventYusp(recommendations.orEmpty())
        }
    }

    /**
     * Navigation only: the shared image view, publication name and cover image are passed straight
     * to the navigator, with no tracking.
     */
    override val openIssueCover: (View, String, String) -> Unit =
        { sharedImageView, publicationName, issueCoverImage ->
            navigator.navigateToIssueCover(
                sharedView = sharedImageView,
                publicationName = publicationName,
                issueCoverImage = issueCoverImage
            )
        }

    /**
     * Tracks the click with the issue and publication ids, but the navigator receives only the
     * icon loader and the category title.
     */
    override val openIssueCategory: (Int, String, String, String) -> Unit =
        { iconLoader, categoryTitle, issueId, publicationId ->
            magazineProfileInteractor.trackOnOpenCategoryClick(issueId, publicationId)
            navigator.navigateToCategoryIssueList(
                iconLoader = iconLoader,
                headerViewTitle = categoryTitle
            )
        }


    /**
     * Errors go to handleError with both ids. A mobile-data error can therefore render
     * MobileDataNotAllowed for this specific issue instead of a plain error.
     */
    override val openTocStory: (Int, Int, String, Int, Int) -> Unit =
        { pageNumber, issueId, issueTitle, publicationId, authorId ->
            // Opens the story as the contents list does: its preview, or the reader for an owned issue.
            runTask(
                task = { calnovoSdkInteractor.openArticle(issueId, authorId, ArticleOpenSource.EXPLORE, issueTitle) },
                onError = { handleError(it, publicationId, issueId) },
                coroutineDispatchers = coroutineDispatchers
            )
        }

    /**
     * Tracks the click first, then opens the contents list for the same issue and publication ids.
     */
    override val openTocList: (Int, Int) -> Unit = { issueId, publicationId ->
        magazineProfileInteractor.trackOpenTocListClickEvent(
            issueId = issueId,
            publicationId = publicationId,
        )
        navigator.navigateToTocList(issueId, publicationId)
    }

    /**
     * Takes publicationId before issueId, the opposite order of openTocList. The bundle carries
     * the whole loaded issueDetailView rather than the ids, so the issue must already be loaded.
     */
    override val openIssueMoreInfo: (Int, Int) -> Unit = { publicationId, issueId ->
        magazineProfileInteractor.trackOpenIssueMoreInfoEvent(
            publicationId = publicationId,
            issueId = issueId,
        )
        navigator.navigateToIssueMoreDetail(
            data = Bundle2("COVER_EXTRA_ISSUE_DETAIL" to issueDetailView)
        )
    }

    /**
     * Passes the title and icon loader straight to the navigator, with no tracking.
     */
    override val openRecommendationsList: (String, Int) -> Unit = { title, iconLoader ->
        navigator.navigateToRecommendationsIssueList(
            title = title,
            iconLoader = iconLoader
        )
    }

    /**
     * The two tab titles are fixed string resources; the publication id and the currently shown
     * issue id are forwarded with them.
     */
    override val openPublicationIssueList: (Int, Int) -> Unit =
        { publicationId, currentIssueId ->
            navigator.navigateToPublicationIssueList(
                headerViewTitleFirstTab = R.string.recent_issues,
                headerViewTitleSecondTab = R.string.special_issues,
                publicationId = publicationId,
                currentIssueId = currentIssueId
            )
        }

    /**
     * Receives a completed Google purchase and its time. It sends the order through
     * sendZenithOrder, then verifies it with PromotionType.Purchase, which always ends on the
     * thank-you page. If sending fails, the loading state is hidden, PurchaseError is shown, and
     * no verification runs.
     */
    override val onGooglePurchaseUpdated: (GooglePurchase, Date) -> Unit =
        { subscriptionPurchase, purchaseTime ->
            runTask(
                task = {
                    sendZenithOrder(
                        purchaseTime = purchaseTime,
                        subscriptionPurchase = subscriptionPurchase,
                    )
                },
                onSuccess = { orderResultView ->
                    verifyOrderResponse(orderResultView, promotionType = PromotionType.Purchase)
                },
                onError = {
                    view.render(IssueStatus.Hidden)
                    view.render(IssueStatus.Error(errorType = IssueErrorType.PurchaseError))
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }

    /**
     * Sets SINGLE_ISSUE and tracks the click before the login check, so even a signed-out tap
     * leaves purchaseMode set. A later status check with isRecreating true can then call this
     * handler again. For a logged-in user, NotEntitlement starts payment, Pending checks out,
     * Granted opens the reader, and the other states do nothing.
     */
    override val onClickSingleIssueButton: (Boolean) -> Unit = { shouldReSign ->
        purchaseMode = PurchaseMode.SINGLE_ISSUE
        trackClickSingleIssuePurchase(issueDetailView)
        if (!userManagerRepository.isUserLogged()) {
            requestAuthorization()
        } else {
            // shouldReSign matters only in the Pending branch, where it is handed to
            // handleCheckoutToAccess and later becomes the reader's isCheckout flag.
            when (singleIssueState) {
                is IssueState.NotEntitlement -> handlePayToAccessPurchase(issueDetailView)

                is IssueState.Pending -> handleCheckoutToAccess(issueDetailView, shouldReSign)

                is IssueState.Granted -> openReader(false)

                is IssueState.NoAccess, is IssueState.Restricted, is IssueState.Unknown -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Cancels the download using the loaded issue's id, so issueDetailView must be initialized.
     */
    override fun cancelDownload() {
        magazineProfileInteractor.cancelDownload(issueDetailView.issueId)
    }

    /**
     * Mirrors the single-issue handler. It sets SUBSCRIPTION, tracks with the campaign code, then
     * either asks for sign-in or dispatches on the stored subscriptionState. campaignCode travels
     * on to the purchase summary, the options dialog or the start-reading bundle.
     */
    override val onClickSubscriptionButton: (String?) -> Unit = { campaignCode ->
        purchaseMode = PurchaseMode.SUBSCRIPTION
        trackClickSubscriptionPurchase(issueDetailView, campaignCode)

        if (!userManagerRepository.isUserLogged()) {
            requestAuthorization()
        } else {
            selectSubscriptionState(subscriptionState, campaignCode)
        }
    }

    /**
     * Only handleAccessBasedSubscription calls this, right before leaving for the start-reading
     * screen. Billing updates that arrive after that are ignored until enablePurchaseListeners
     * runs.
     */
    fun disablePurchaseListeners() {
        giapListenersEnabled = false
    }

    override fun enablePurchaseListeners() {
        giapListenersEnabled = true
    }

    /**
     * Entry point for a screen load. It starts these loads without waiting for one another: issue
     * info, contents list (skipped for a null issueId), recommendations, and follow status. When
     * follow is enabled, follow state is queried here by id and again by getIssueInformation once
     * the issue is known, and whichever request finishes last sets followItemEntity. Signed-out
     * users skip the query and the view receives followPublicationStatus(true).
     */
    override fun getIssueDetail(publicationId: Int, issueId: Int?, campaignCode: String?) {
        getIssueInformation(publicationId, issueId, campaignCode)
        getTocList(issueId, publicationId)
        getRecommendations(publicationId)
        if (configurationRepository.isFollowPublicationEnabled()) {
            getFollowPublication(publicationId)
            if (!userManagerRepository.isUserLogged()) {
                view.followPublicationStatus(true)
            }
        }
    }

    /**
     * Re-checks both entitlements, plus follow state when that feature is enabled, for the loaded
     * issue. It passes view.isRecreatingView so the status callbacks can resume an interrupted
     * purchase. If no issue has been loaded yet, it asks the view to start a fresh getIssueDetail.
     */
    override fun refreshMagazineStatus() {
        if (this::issueDetailView.isInitialized) {
            val recreatingView = view.isRecreatingView
            getSubscriptionStatus(issueDetailView, isRecreating = recreatingView)
            getSingleIssueStatus(issueDetailView, isRecreating = recreatingView)
            if (configurationRepository.isFollowPublicationEnabled()) {
                getFollowPublication(issueDetailView.publicationId)
            }
        } else {
            view.getIssueDetail()
        }
    }

    /**
     * Id-only variant, used before the issue is loaded, and it does nothing for signed-out users.
     * Any non-empty result counts as followed, and its first entry is kept for unfollowing. A
     * failure clears the entity and shows not followed, so an error never leaves an old follow
     * record behind.
     */
    private fun getFollowPublication(publicationId: Int) {
        if (userManagerRepository.isUserLogged()) {
            runTask(
                task = {
                    val followItem = FollowItemType.Publication(locSource = view.sourceScreen)
                    followItemInteractor.getFollowStatus(
                        followItemType = followItem,
                        publicationId = publicationId
                    )
                },
                onSuccess = {
                    followItemEntity = it.firstOrNull()
                    view.showFollowPublication(isFollowed = it.isNotEmpty())
                },
                onError = {
                    followItemEntity = null
                    view.showFollowPublication(isFollowed = false)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Same flow as the id variant, but the follow type also carries the publication name and the
     * first category id. categories.first() needs at least one category, because it throws on an
     * empty list.
     */
    private fun getFollowPublication(issueDetailView: IssueDetailView) {
        if (userManagerRepository.isUserLogged()) {
            runTask(
                task = {
                    val followItem = FollowItemType.Publication(
                        publicationName = issueDetailView.publicationName,
                        categoryId = issueDetailView.categories.first().id,
                        locSource = view.sourceScreen
                    )
                    followItemInteractor.getFollowStatus(
                        followItemType = followItem,
                        publicationId = issueDetailView.publicationId
                    )
                },
                onSuccess = {
                    followItemEntity = it.firstOrNull()
                    view.showFollowPublication(isFollowed = it.isNotEmpty())
                },
                onError = {
                    followItemEntity = null
                    view.showFollowPublication(isFollowed = false)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Loads the issue and publication together and maps them into issueDetailView inside the task,
     * so the field is set before onSuccess runs. onSuccess starts both status checks with the
     * campaign code, renders the issue data and, when follow is enabled, re-queries follow status
     * with the full publication info. A failure goes to handleError with the publication id and
     * the possibly null issue id.
     */
    private fun getIssueInformation(publicationId: Int, issueId: Int?, campaignCode: String?) {
        runTask(
            task = {
                val (issueDetailDto, publicationItemDto) =
                    newsstandInteractor.getIssueAndPublicationDetails(publicationId, issueId, campaignCode)
                issueDetailView = issueMapper.mapToIssueDetailView(issueDetailDto, publicationItemDto)
            },
            onSuccess = {
                getSingleIssueStatus(issueDetailView, campaignCode)
                getSubscriptionStatus(issueDetailView, campaignCode)
                showIssueData(issueDetailView)

                if (configurationRepository.isFollowPublicationEnabled()) {
                    getFollowPublication(issueDetailView)
                }
            },
            onError = { error -> handleError(error, publicationId, issueId) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Maps each recommended item to a minimal IssueView, converting publicationId with toInt. A
     * null list from the interactor leaves recommendations unchanged and shows nothing. An empty
     * list is stored but not shown. The ghost placeholder is hidden in every outcome, including
     * errors.
     */
    private fun getRecommendations(publicationId: Int) {
        runTask(
            task = {
                magazineProfileInteractor.getRecommendations(publicationId)?.map { issueItemDto ->
                    IssueView(
                        issueId = issueItemDto.id,
                        publicationId = issueItemDto.publicationId.toInt(),
                        issueName = issueItemDto.name,
                        coverImage = issueItemDto.coverImage,
                        publicationName = issueItemDto.publication.name
                    )
                }
            },
            onSuccess = { issueViews: List<IssueView>? ->
                if (issueViews != null) {
                    recommendations = issueViews
                    val ziniIssueList = CalnovoIssueList(issueViews.toList())
                    // The list is tagged with code 2 before display; recent, special and contents
                    // lists are tagged 0, 1 and 3 elsewhere in this class.
                    ziniIssueList.code = 2.toString()
                    // CalnovoIssueList wraps a copy made by toList, and the list is shown only
                    // when its issues are non-empty.
                    if (!ziniIssueList.issues.isNullOrEmpty()) {
                        view.showRecommendedIssues(ziniIssueList)
                    }
                }
                view.hideRecommendationsListGhostModeView()
            },
            onError = { error ->
                handleError(error, publicationId)
                view.hideRecommendationsListGhostModeView()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Runs only when issueId is non-null; with a null id nothing is requested and the contents
     * ghost view is not hidden. A null or empty result shows no list but still hides the ghost
     * view. The !! below is reached only after the non-empty check has passed.
     */
    private fun getTocList(issueId: Int?, publicationId: Int) {
        issueId?.let { issueNotNullId ->
            runTask(
                task = {
                    magazineProfileInteractor.getIssueTocInformationList(issueNotNullId)
                },
                onSuccess = { calnovoTocStoryList ->
                    calnovoTocStoryList?.code = 3.toString()
                    if (!calnovoTocStoryList?.items.isNullOrEmpty()) {
                        view.showTocList(calnovoTocStoryList!!, issueNotNullId, publicationId)
                    }
                    view.hideTocListGhostModeView()
                },
                onError = { error ->
                    handleError(error, publicationId, issueId)
                    view.hideTocListGhostModeView()
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Sets up the Google billing manager only when the interactor says Google purchases apply. The
     * Google payment branches below are taken under the same condition.
     */
    override fun initializePresenter() {
        if (isGooglePurchase()) {
            initializeGiapManager()
        }
    }

    /**
     * Asks the interactor again on every call, so each payment branch decides at click time.
     */
    fun isGooglePurchase(): Boolean = magazineProfileInteractor.shouldHandleGooglePurchase()

    /**
     * Signs in with the view's own title and source screen. The follow button's sign-in uses fixed
     * resource strings instead.
     */
    private val requestAuthorization: () -> Unit = {
        navigator.navigateToSignInForResult(
            signInTitle = view.signInTitle,
            sourceScreen = view.sourceScreen
        )
    }

    /**
     * Shows loading, then picks a price and product: the issue's own for SINGLE_ISSUE, otherwise
     * the default subscription's, so a null purchaseMode counts as a subscription. If either value
     * is null, PurchaseError is rendered without any request. Example: SUBSCRIPTION with no
     * defaultSubscriptionView gives null and null, so the else branch runs.
     */
    override fun makeFreePurchase() {
        view.render(status = IssueStatus.Loading())
        val (price, product) = when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> Pair(issueDetailView.price, issueDetailView.productView)
            else -> Pair(
                issueDetailView.defaultSubscriptionView?.price,
                issueDetailView.defaultSubscriptionView?.product
            )
        }
        if (price != null && product != null) {
            // The order response is mapped to an OrderResultView inside the task. Subscriptions
            // are mapped with 0 issues here, while sendZenithOrder uses the product credits.
            // Success verifies with PromotionType.FreeTrialOffer; an error hides loading and then
            // shows either NetworkError or PurchaseError.
            runTask(
                task = {
                    val orderResponse = purchaseInteractor.makePurchase(
                        product.id,
                        price.id,
                        price.toPriceDdo().toPurchasePrice(),
                    )
                    when (purchaseMode) {
                        PurchaseMode.SINGLE_ISSUE -> mapOrderResultViewSingleIssue(issueDetailView, orderResponse)
                        else -> mapOrderResultViewSubscription(issueDetailView, orderResponse, 0)
                    }
                },
                onSuccess = {
                    verifyOrderResponse(it, promotionType = PromotionType.FreeTrialOffer)
                },
                onError = {
                    view.render(status = IssueStatus.Hidden)
                    if (it.isNetworkError()) {
                        view.render(
                            status = IssueStatus.Error(errorType = IssueErrorType.NetworkError)
                        )
                    } else {
                        view.render(
                            status = IssueStatus.Error(errorType = IssueErrorType.PurchaseError)
                        )
                    }
                },
                coroutineDispatchers = coroutineDispatchers
            )
        } else {
            view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.PurchaseError)
            )
        }
    }

    /**
     * With no connection it shows NetworkError at once. When connected but the issue is not yet
     * loaded, it does nothing. A null issue name is shared as an empty string.
     */
    override fun onClickShareButton() {
        if (connectivityRepository.isConnected()) {
            if (this::issueDetailView.isInitialized) {
                magazineProfileInteractor.shareMagazine(
                    issueId = issueDetailView.issueId,
                    issueName = issueDetailView.issueName.orEmpty(),
                    publicationId = issueDetailView.publicationId,
                    publicationName = issueDetailView.publicationName,
                )
            }
        } else {
            view.render(status = IssueStatus.Error(errorType = IssueErrorType.NetworkError))
        }
    }

    /**
     * Toggles follow state optimistically: the button flips first, and a failed request flips it
     * back and shows a network or follow error. With a stored entity it unfollows. Otherwise it
     * follows, but only after the issue has loaded, because the follow item needs the publication
     * name and the first category. Signed-out users are sent to sign-in.
     */
    override fun onClickFollowPublicationButton() {
        if (userManagerRepository.isUserLogged()) {
            val followItem = followItemEntity
            if (followItem != null) {
                view.showFollowPublication(isFollowed = false)
                // On success the stored entity is cleared and the storefront is updated with 1001;
                // the follow branch below uses 1000.
                runTask(
                    task = {
                        followItemInteractor.removeFollowItem(followItem)
                    },
                    onSuccess = {
                        followItemEntity = null
                        view.updateStorefront(1001)
                    },
                    onError = {
                        view.showFollowPublication(isFollowed = true)
                        if (it.isNetworkError()) {
                            view.render(
                                status = IssueStatus.Error(errorType = IssueErrorType.NetworkError)
                            )
                        } else {
                            view.render(
                                status = IssueStatus.Error(errorType = IssueErrorType.Follow)
                            )
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers
                )
            } else if (this::issueDetailView.isInitialized) {
                view.showFollowPublication(isFollowed = true)
                // The first record returned by addFollowItem becomes the stored entity, so the
                // returned list must be non-empty for the first call to succeed.
                runTask(
                    task = {
                        val publicationFollowItem = FollowItemType.Publication(
                            publicationName = issueDetailView.publicationName,
                            categoryId = issueDetailView.categories.first().id,
                            locSource = view.sourceScreen
                        )
                        followItemInteractor.addFollowItem(
                            followItemType = publicationFollowItem,
                            publicationId = issueDetailView.publicationId
                        )
                    },
                    onSuccess = {
                        followItemEntity = it.first()
                        view.updateStorefront(1000)
                    },
                    onError = {
                        view.showFollowPublication(isFollowed = false)
                        if (it.isNetworkError()) {
                            view.render(
                                status = IssueStatus.Error(errorType = IssueErrorType.NetworkError)
                            )
                        } else {
                            view.render(
                                status = IssueStatus.Error(errorType = IssueErrorType.Follow)
                            )
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers
                )
            }
        } else {
            // This sign-in uses the start_reading title and the settings source-screen string
            // rather than the view's values.
            navigator.navigateToSignInForResult(
                signInTitle = resources.getString(R.string.start_reading),
                sourceScreen = resources.getString(R.string.an_value_payment_info_source_screen_settings),
            )
        }
    }

    /**
     * Forwards billing updates to the base class only while listeners are enabled. Updates that
     * arrive while they are disabled are dropped by this override.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (giapListenersEnabled) {
            super.onPurchasesUpdated(billingResult, purchases)
        }
    }

    /**
     * Three Billing Library response codes get their own error types. Every other code falls back
     * to the generic BillingError.
     */
    override fun processBillingErrorResponse(responseCode: Int) {
        when (responseCode) {
            BillingResponseCode.BILLING_UNAVAILABLE -> view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingUnavailable)
            )

            BillingResponseCode.ITEM_UNAVAILABLE -> view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingItemUnavailable)
            )

            BillingResponseCode.ITEM_ALREADY_OWNED -> view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingAlreadyOwned)
            )

            else -> view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingError)
            )
        }
    }

    /**
     * Fetches the issue entitlement by id, stores it, and renders it. It then handles two
     * automatic continuations, hides the loading status, and calls the optional onSuccess.
     * Example: after recreation with purchaseMode SINGLE_ISSUE and state NotEntitlement, the first
     * block calls onClickSingleIssueButton(false), which restarts payment. An error goes to
     * handleError with both ids and then to the optional onError.
     */
    override fun getSingleIssueStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String?,
        onSuccess: ((IssueState) -> Unit)?,
        onError: (() -> Unit)?,
        isRecreating: Boolean,
    ) {
        runTask(
            task = {
                validatorInteractor.getSingleIssueState(
                    issueId = issueDetailView.issueId,
                    publicationId = issueDetailView.publicationId,
                )
            },
            onSuccess = { singleIssueState ->
                this.singleIssueState = singleIssueState
                presentIssueStatus(this.singleIssueState)

                // Resume a pending single issue purchase once the view has been recreated.
                if (
                    isRecreating &&
                    singleIssueState !is IssueState.Granted &&
                    purchaseMode == PurchaseMode.SINGLE_ISSUE
                ) {
                    // Every non-Granted state re-enters the click handler, which tracks the click
                    // again. For Pending this reaches checkout with shouldReSign false.
                    onClickSingleIssueButton(false)
                }

                // Open the granted issue directly when the view was asked to open the reader.
                if (view.openReaderFromIntent && singleIssueState is IssueState.Granted) {
                    // The handler takes its Granted branch only for a logged-in user. The two
                    // blocks never both fire, because the first one excludes Granted.
                    onClickSingleIssueButton(true)
                }

                view.render(status = IssueStatus.Hidden)

                onSuccess?.invoke(singleIssueState)
            },
            onError = {
                handleError(
                    error = it,
                    publicationId = issueDetailView.publicationId,
                    issueId = issueDetailView.issueId,
                )

                onError?.invoke()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Runs onContinue immediately when the latest issue is shown; otherwise it runs only through
     * the warning dialog, which shows the latest cover or an empty string. A null latestIssueId
     * counts as not latest, so the dialog appears in that case.
     */
    internal fun shouldShowLatestIssueWarning(
        issueDetailView: IssueDetailView,
        onContinue: () -> Unit,
    ) {
        // Warn before subscribing from an issue that is not the latest one.
        if (!issueDetailView.isShowingLatestIssue()) {
            view.showMagazineSubscriptionWarningDialog(
                appName = issueDetailView.publicationName,
                coverImage = issueDetailView.latestIssueCover.orEmpty(),
                onContinue = onContinue,
            )
        } else {
            onContinue()
        }
    }

    /**
     * The product type falls back to UNKNOWN when there is no default subscription. The coupon's
     * campaignId, when present, is sent as subscriptionId, and the free-trial flag defaults to
     * false. Success stores and renders the state and may resume a SUBSCRIPTION purchase. Unlike
     * the single-issue check, there is no open-from-intent step.
     */
    override fun getSubscriptionStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String?,
        onSuccess: ((SubscriptionValidationState) -> Unit)?,
        onError: (() -> Unit)?,
        isRecreating: Boolean,
    ) {
        runTask(
            task = {
                val productType =
                    issueDetailView.defaultSubscriptionView?.product?.type ?: ProductTypeMapper.UNKNOWN
                validatorInteractor.getSubscriptionState(
                    productType = productType,
                    publicationId = issueDetailView.publicationId,
                    issueId = issueDetailView.issueId,
                    subscriptionId = issueDetailView.defaultSubscriptionView?.price?.coupon?.campaignId,
                    forcedCompressor = issueDetailView.defaultSubscriptionView?.isAllowFreeTrial ?: false
                )
            },
            onSuccess = {
                subscriptionState = it
                presentSubscriptionStatus(subscriptionState)

                // Resume a pending subscription purchase once the view has been recreated.
                if (isRecreating &&
                    subscriptionState !is SubscriptionValidationState.Subscribed &&
                    purchaseMode == PurchaseMode.SUBSCRIPTION
                ) {
                    // Re-enters with this call's campaignCode, so the resumed flow keeps the
                    // campaign that was passed to the status check.
                    onClickSubscriptionButton(campaignCode)
                }

                view.render(status = IssueStatus.Hidden)

                onSuccess?.invoke(it)
            },
            onError = {
                handleError(
                    error = it,
                    publicationId = issueDetailView.publicationId,
                    issueId = issueDetailView.issueId,
                )

                onError?.invoke()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Shows loading, then tracks the checkout click and runs the SDK checkout in the same task,
     * tracking first. On success it hides loading and opens the reader with shouldReSign as the
     * isCheckout flag. On failure it hides loading and shows the Checkout error.
     */
    private fun handleCheckoutToAccess(issueDetailView: IssueDetailView, shouldReSign: Boolean) {
        view.render(IssueStatus.Loading())
        runTask(
            task = {
                magazineProfileInteractor.trackClickCheckout(
                    publicationId = issueDetailView.publicationId,
                    issueId = issueDetailView.issueId,
                    publicationName = issueDetailView.publicationName,
                )
                calnovoSdkInteractor.checkout(
                    publicationId = issueDetailView.publicationId,
                    issueId = issueDetailView.issueId,
                    shouldReSign = true
                )
            },
            onSuccess = {
                view.render(IssueStatus.Hidden)
                openReader(shouldReSign)
            },
            onError = {
                view.render(IssueStatus.Hidden)
                view.render(IssueStatus.Error(errorType = IssueErrorType.Checkout))
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * With Google purchases it uses the issue price's sku and does nothing when the price or sku
     * is null. Otherwise a free price opens the free-purchase dialog, and a paid one opens the
     * purchase summary. The mapped purchase info must be non-null because of the !!.
     */
    private fun handlePayToAccessPurchase(issueDetailView: IssueDetailView) {
        if (isGooglePurchase()) {
            issueDetailView.price?.sku?.run {
                handleGooglePurchase(purchaseMode = PurchaseMode.SINGLE_ISSUE, sku = this)
            }
        } else {
            if (issueDetailView.price?.isFree == true) {
                view.showFreePurchaseDialog(issueDetailView = issueDetailView)
            } else {
                navigator.navigateToPurchaseSummary(
                    data = Bundle2(
                        "EXTRA_PRODUCT_PURCHASE" to productPurchaseViewMapper.mapFromIssuePurchaseInfo(
                            issueDetailView = issueDetailView,
                        )!!,
                    ),
                )
            }
        }
    }

    /**
     * Unavailable and Subscribed both render a subscription status with no title. The other three
     * states choose the pricing layout: Restricted is time based, TypeBundleAccess is access
     * based, and Unvalidated is classic.
     */
    private fun presentSubscriptionStatus(subscriptionState: SubscriptionValidationState) =
        when (subscriptionState) {
            SubscriptionValidationState.Unavailable, is SubscriptionValidationState.Subscribed -> {
                view.render(status = IssueStatus.Subscription(title = null))
            }

            is SubscriptionValidationState.Restricted -> {
                showTimeBasedSubscriptionInfo()
            }

            is SubscriptionValidationState.TypeBundleAccess -> {
                showAccessBasedSubscriptionInfo()
            }

            is SubscriptionValidationState.Unvalidated -> {
                showClassicBasedSubscriptionInfo()
            }
        }

    /**
     * Classic pricing checks in order: a coupon, then several options, then the default
     * subscription's own texts. Credits default to 0, and hasVat is sent only when true, otherwise
     * null. Example: options priced 4.99 and 2.99 tax-inclusive pick 2.99, shown as From plus the
     * formatted 2.99.
     */
    private fun showClassicBasedSubscriptionInfo() {
        val credits = issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
        val coupon = issueDetailView.defaultSubscriptionView?.price?.coupon
        if (coupon != null) {
            showDiscountMagazineSubscriptionPrice(credits)
        } else if (issueDetailView.isMultiSubscription()) {
            val minTaxInclusivePrice =
                issueDetailView.subscriptionViews.minByOrNull { it.price.taxInclusiveDisplayPrice }
            if (minTaxInclusivePrice != null) {
                with(minTaxInclusivePrice.price) {
                    val priceFrom = String.format(
                        "From %s",
                        PriceFormatter.formatPrice(
                            this.currencyCode.orEmpty(),
                            this.taxInclusiveDisplayPrice
                        )
                    )
                    view.render(
                        status = IssueStatus.Subscription(
                            title = resources.getString(R.string.subscribe_button),
                            price = priceFrom,
                            credits = credits
                        )
                    )
                }
            }
        } else {
            view.render(
                status = IssueStatus.Subscription(
                    title = resources.getString(R.string.subscribe_button),
                    price = issueDetailView.defaultSubscriptionView?.priceText,
                    hasVat = issueDetailView.defaultSubscriptionView?.hasVat?.takeIf { it },
                    credits = credits
                )
            )
        }
    }

    /**
     * Runs only when there is a default subscription with a coupon, and shows the coupon name in a
     * promo box when one is present. A mini-subscription coupon shows the discount text with an
     * issue count, and renders nothing if discountPriceText is null. A coupon that changes the
     * display price shows the discounted and original prices; otherwise the normal price is shown.
     * Example: discountPriceText 1.00 and amountOne 3.0 give 1.00 / 3 issues.
     */
    private fun showDiscountMagazineSubscriptionPrice(credits: Int) {
        issueDetailView.defaultSubscriptionView?.let { subscriptionView ->
            subscriptionView.price.coupon?.let { couponView ->
                couponView.name?.let { view.showPromoBox(it) }
                if (couponView.isMiniSubscription()) {
                    val issuesToDiscount = couponView.amountOne.toInt()
                    subscriptionView.discountPriceText?.let {
                        val discountedPriceText = String.format(
                            "%d issues",
                            issuesToDiscount
                        )
                        val priceText = it + " / " + discountedPriceText
                        view.render(
                            status = IssueStatus.Subscription(
                                title = resources.getString(R.string.subscribe_button),
                                price = priceText
                            )
                        )
                    }
                } else if (subscriptionView.price.displayPrice != subscriptionView.price.displayPriceAfterCoupon) {
                    view.render(
                        status = IssueStatus.Subscription(
                            title = resources.getString(R.string.subscribe_button),
                            price = subscriptionView.discountPriceText,
                            originalPrice = subscriptionView.priceText,
                            hasVat = subscriptionView.hasVat,
                            credits = credits
                        )
                    )
                } else {
                    view.render(
                        status = IssueStatus.Subscription(
                            title = resources.getString(R.string.subscribe_button),
                            price = subscriptionView.priceText,
                            hasVat = subscriptionView.hasVat,
                            credits = credits
                        )
                    )
                }
            }
        }
    }

    // A coupon of type 3 marks a mini subscription.
    private fun FreeTrialProductPrice.CouponView.isMiniSubscription(): Boolean = type == 3

    /**
     * True only for more than one subscription option; a list of one or zero counts as single.
     */
    private fun IssueDetailView.isMultiSubscription(): Boolean = subscriptionViews.size > 1

    /**
     * Needs a known latest issue id that equals this issue's id.
     */
    private fun IssueDetailView.isShowingLatestIssue(): Boolean =
        latestIssueId != null && issueId == latestIssueId

    /**
     * Time-based pricing chooses by option count and offer kind, and a free trial takes priority
     * over an introductory price. Exactly one option uses that option's details. Any other count,
     * zero included, takes the multi branch, where zero options show the generic options text. An
     * empty freeTrialPeriod string does not count as a trial. Example: two options, one with a
     * trial, render the multi free-trial button.
     */
    private fun showTimeBasedSubscriptionInfo() {
        val offers = issueDetailView.subscriptionViews
        val hasFreeTrialOption = offers.any { !it.freeTrialPeriod.isNullOrEmpty() }
        val hasIntroductoryOfferOption = offers.any {
            it.introductoryPrice != null
        }
        when (offers.size) {
            1 -> {
                when {
                    hasFreeTrialOption -> {
                        showSingleSubWithFreeTrialOffer(offers.first())
                    }

                    hasIntroductoryOfferOption -> {
                        showSingleSubWithIntroductoryPriceOffer(offers.first())
                    }

                    else -> {
                        showSingleSubWithoutOffer(offers.first())
                    }
                }
            }

            else -> {
                when {
                    hasFreeTrialOption -> {
                        showMultiSubWithFreeTrialOffer()
                    }

                    hasIntroductoryOfferOption -> {
                        showMultiSubWithIntroductoryPriceOffer(offers)
                    }

                    else -> {
                        showMultiSubWithoutOffer()
                    }
                }
            }
        }
    }

    /**
     * Bundle access shows only the aycr call-to-action title, with no price.
     */
    private fun showAccessBasedSubscriptionInfo() {
        view.render(
            status = IssueStatus.Subscription(
                title = resources.getString(R.string.issue_profile_aycr_cta)
            )
        )
    }

    /**
     * Shows the subscribe title, with the options text placed in the price slot.
     */
    private fun showMultiSubWithoutOffer() {
        view.render(
            status = IssueStatus.Subscription(
                title = resources.getString(R.string.subscribe_button),
                price = resources.getString(R.string.subscribe_options_title)
            )
        )
    }

    /**
     * Both texts start from the same formatted price, and the label appends a separator and the
     * period. A missing currency code makes the formatted price empty. Example: 4.99 formatted and
     * period Month give the label with 4.99 | Month.
     */
    private fun showSingleSubWithoutOffer(subscriptionView: SubscriptionView) {
        val normalPriceText = formatPrice(subscriptionView.price.currencyCode, subscriptionView.price.displayPrice)
        val subscriptionPeriodText = formatPrice(subscriptionView.price.currencyCode, subscriptionView.price.displayPrice) + " | " + subscriptionView.subscriptionPeriod
        view.render(
            status = IssueStatus.Subscription(
                title = resources.getString(R.string.subscribe_button),
                credits = subscriptionView.product.credits,
                priceLabel = subscriptionPeriodText,
                price = normalPriceText,
                disclaimer = resources.getString(
                    R.string.multisubscription_autorenewal_disclaimer_param,
                    resources.getString(R.string.autorenewal_disclaimer)
                ),
                hasOffer = false,
            )
        )
    }

    /**
     * Needs both the subscription period and the trial period; otherwise it logs and renders
     * BillingError. The trial period is lowercased with the default locale for both the
     * description and offerPrice. Runs of whitespace in the description are collapsed to one
     * space, and the price label receives an empty third argument.
     */
    private fun showSingleSubWithFreeTrialOffer(subscriptionView: SubscriptionView) {
        val normalPriceText = formatPrice(subscriptionView.price.currencyCode, subscriptionView.price.displayPrice)
        if (subscriptionView.subscriptionPeriod != null && subscriptionView.freeTrialPeriod != null) {
            view.render(
                status = IssueStatus.Subscription(
                    title = resources.getString(R.string.issue_profile_free_trial_button),
                    priceLabel = resources.getString(
                        R.string.issue_profile_time_based_price_label,
                        normalPriceText,
                        subscriptionView.subscriptionPeriod.toString(),
                        ""
                    ),
                    price = normalPriceText,
                    disclaimer = resources.getString(
                        R.string.multisubscription_autorenewal_disclaimer_freetrial_param,
                        resources.getString(R.string.autorenewal_disclaimer)
                    ),
                    description = resources.getString(
                        R.string.issue_profile_time_based_free_trial_label,
                        subscriptionView.freeTrialPeriod?.lowercase(Locale.getDefault()).toString(),
                    ).replace("\\s+".toRegex(), " "),
                    offerPrice = subscriptionView.freeTrialPeriod?.lowercase(Locale.getDefault()),
                    hasOffer = true,
                )
            )
        } else {
            Log.e(
                TAG,
                "Some information about the free trial option appears to be missing"
            )
            view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingError)
            )
        }
    }

    /**
     * Needs an introductory price, an offer period and a subscription period; otherwise it renders
     * BillingError. Prices are formatted only when a currency code exists. The normal price comes
     * from regularPrice, not displayPrice. Recurrent offers describe price, period and offer
     * period; single-payment offers leave out the subscription period.
     */
    private fun showSingleSubWithIntroductoryPriceOffer(subscriptionView: SubscriptionView) {
        if (subscriptionView.introductoryPrice != null && subscriptionView.introductoryOfferPeriod != null && subscriptionView.subscriptionPeriod != null) {
            val introductoryPriceText =
                subscriptionView.price.currencyCode?.let { PriceFormatter.formatPrice(it, subscriptionView.introductoryPrice!!) }
            val normalPriceText =
                subscriptionView.price.currencyCode?.let { PriceFormatter.formatPrice(it, subscriptionView.price.regularPrice) }
            val description =
                if (subscriptionView.isRecurrentPaymentOffer) {
                    resources.getString(
                        R.string.issue_profile_time_based_recurrent_payment,
                        introductoryPriceText.toString(),
                        subscriptionView.subscriptionPeriod.toString(),
                        subscriptionView.introductoryOfferPeriod.toString()
                    )
                } else {
                    resources.getString(
                        R.string.issue_profile_time_based_single_payment,
                        introductoryPriceText.toString(),
                        subscriptionView.introductoryOfferPeriod.toString()
                    )
                }
            view.render(
                status = IssueStatus.Subscription(
                    title = resources.getString(R.string.subscribe_button),
                    priceLabel = resources.getString(
                        R.string.issue_profile_time_based_price_label,
                        normalPriceText.toString(),
                        subscriptionView.subscriptionPeriod.toString(),
                        ""
                    ),
                    price = normalPriceText,
                    disclaimer = resources.getString(
                        R.string.multisubscription_autorenewal_disclaimer_param,
                        resources.getString(R.string.autorenewal_disclaimer)
                    ),
                    description = description,
                    offerPrice = introductoryPriceText,
                    hasOffer = true,
                )
            )
        } else {
            view.render(
                status = IssueStatus.Error(errorType = IssueErrorType.BillingError)
            )
        }
    }

    /**
     * With several options and at least one trial, the price slot carries a fixed multiple-trial
     * disclaimer, and hasOffer is set.
     */
    private fun showMultiSubWithFreeTrialOffer() {
        view.render(
            status = IssueStatus.Subscription(
                title = resources.getString(R.string.issue_profile_free_trial_button),
                price = resources.getString(R.string.subscription_multiple_free_trial_disclaimer),
                hasOffer = true,
            )
        )
    }

    /**
     * Shows the highest display price among the options in the from text, and first() picks the
     * first option with exactly that price. Example: prices 3.99, 9.99 and 9.99 choose the first
     * 9.99 option and format its currency and price.
     */
    private fun showMultiSubWithIntroductoryPriceOffer(offers: List<SubscriptionView>) {
        offers.map { it.price.displayPrice }.maxOrNull()?.let { maxNormalPrice ->
            val maxOfferedSub = offers.first { it.price.displayPrice == maxNormalPrice }
            val maxOfferedSubPriceText = formatPrice(maxOfferedSub.price.currencyCode, maxOfferedSub.price.displayPrice)
            view.render(
                status = IssueStatus.Subscription(
                    title = resources.getString(R.string.subscribe_button),
                    price = resources.getString(R.string.multisubscription_option_from, maxOfferedSubPriceText)
                )
            )
        }
    }

    private fun trackStartPurchase() {
        magazineProfileInteractor.trackStartPurchase()
    }

    /**
     * Tracks the start of the purchase, mutes billing listeners, then opens the start-reading
     * screen. The bundle carries the mapped aycr view, the stored subscriptionState, the issue,
     * its ids and campaignCode.
     */
    private fun handleAccessBasedSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        trackStartPurchase()
        disablePurchaseListeners()
        navigator.navigateToAycrStartReading(
            Bundle2(
                "EXTRA_AYCR_VIEW" to aycrStartReadingInteractor.mapIssueViewToAycrView(
                    issueDetailView,
                    subscriptionState
                ),
                "EXTRA_SUBSCRIPTION_STATE" to subscriptionState,
                "EXTRA_ISSUE_DETAIL" to issueDetailView,
                "EXTRA_ISSUE_ID" to issueDetailView.issueId,
                "EXTRA_PUBLICATION_ID" to issueDetailView.publicationId,
                "EXTRA_CAMPAIGN_CODE" to campaignCode
            )
        )
    }

    /**
     * Several options open the options dialog. A single option starts Google billing with the
     * default subscription's sku, and nothing happens if that sku is missing.
     */
    private fun handleGoogleSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        if (issueDetailView.isMultiSubscription()) {
            showMultiSubscriptionOptionsDialog(campaignCode)
        } else {
            issueDetailView.defaultSubscriptionView?.price?.sku?.run {
                handleGooglePurchase(purchaseMode = PurchaseMode.SUBSCRIPTION, sku = this)
            }
        }
    }

    /**
     * The dialog receives the loaded issue and the stored subscription state, so both must already
     * be set.
     */
    private fun showMultiSubscriptionOptionsDialog(campaignCode: String?) {
        view.showMagazineSubscriptionOptions(issueDetailView, subscriptionState, campaignCode)
    }

    /**
     * Every classic path first passes the latest-issue warning. After it, several options open the
     * dialog; with Google purchases, Google billing starts for the default subscription's sku;
     * otherwise doBraintreeSubscription runs.
     */
    private fun handleClassicSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        shouldShowLatestIssueWarning(issueDetailView) {
            if (issueDetailView.isMultiSubscription()) {
                showMultiSubscriptionOptionsDialog(campaignCode)
            } else if (isGooglePurchase()) {
                issueDetailView.defaultSubscriptionView?.price?.sku?.run {
                    handleGooglePurchase(purchaseMode = PurchaseMode.SINGLE_ISSUE, sku = this)
                }
            } else {
                doBraintreeSubscription(issueDetailView, campaignCode)
            }
        }
    }

    /**
     * Acts only when Google purchases apply; otherwise a time-based click does nothing after it
     * has been tracked.
     */
    private fun handleTimeBasedSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        if (isGooglePurchase()) {
            shouldShowLatestIssueWarning(issueDetailView) {
                handleGoogleSubscription(issueDetailView, campaignCode)
            }
        }
    }

    /**
     * A display price of exactly 0.00 goes straight to makeFreePurchase. A null price compares
     * unequal and takes the paid path. Paid purchases open the summary, with the campaign code
     * included only when it is non-empty, and the mapper result must be non-null.
     */
    private fun doBraintreeSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        with(issueDetailView) {
            val price = defaultSubscriptionView?.price
            val shouldMakeFreePurchase = price?.displayPrice == 0.00

            if (shouldMakeFreePurchase) {
                makeFreePurchase()
            } else {
                if (!campaignCode.isNullOrEmpty()) {
                    navigator.navigateToPurchaseSummary(
                        data = Bundle2(
                            "EXTRA_PRODUCT_PURCHASE" to productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                                issueDetailView = issueDetailView,
                                subscription = defaultSubscriptionView,
                                campaignCode = campaignCode
                            )!!,
                        ),
                    )
                } else {
                    navigator.navigateToPurchaseSummary(
                        data = Bundle2(
                            "EXTRA_PRODUCT_PURCHASE" to productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                                issueDetailView = issueDetailView,
                                subscription = defaultSubscriptionView
                            )!!,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Fetches product details for the sku with its purchase mode, then launches the billing flow
     * with them. On failure the original error is replaced by a new Throwable and passed to
     * handleError without ids.
     */
    private fun handleGooglePurchase(purchaseMode: PurchaseMode, sku: String) {
        runTask(
            task = {
                getSkuDetails(sku, purchaseMode)
            },
            onSuccess = { productDetailsParams ->
                launchGoogleBillingFlow(productDetailsParams)
            },
            onError = {
                handleError(Throwable("Error while retrieving google billing flow params"))
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Tracks the profile opening, shows the issue, fills the recent and special lists, then hides
     * their ghost view even when both lists are empty.
     */
    private fun showIssueData(issueDetailView: IssueDetailView) {
        trackEventOpenIssueProfile(issueDetailView)
        view.showIssueData(issueDetailView)
        showRecentIssues(issueDetailView)
        showSpecialIssues(issueDetailView)
        view.hideIssuesListGhostModeView()
    }

    /**
     * Null or empty lists are skipped. A shown list is tagged with code 0 before it reaches the
     * view.
     */
    private fun showRecentIssues(issueDetailView: IssueDetailView) {
        if (!issueDetailView.recentIssueList.isNullOrEmpty()) {
            val recentIssues = CalnovoIssueList(issueDetailView.recentIssueList)
            recentIssues.code = "0"
            view.showRecentIssuesList(recentIssues)
        }
    }

    /**
     * Same as the recent list, but the tag is 1 and the view's special-issue list is used.
     */
    private fun showSpecialIssues(issueDetailView: IssueDetailView) {
        if (!issueDetailView.specialIssueList.isNullOrEmpty()) {
            val specialIssues = CalnovoIssueList(issueDetailView.specialIssueList)
            specialIssues.code = "1"
            view.showSpecialIssuesList(specialIssues)
        }
    }

    private fun trackEventOpenIssueProfile(issueDetailView: IssueDetailView) {
        magazineProfileInteractor.trackOpenIssueProfileEvent(
            issueId = issueDetailView.issueId,
            publicationId = issueDetailView.publicationId,
            publicationName = issueDetailView.publicationName,
            sourceScreen = view.sourceScreen
        )
    }

    /**
     * Single-issue tracking always sends no subscription, an empty frequency, a null amazonSource
     * and the SINGLE_ISSUE mode.
     */
    private fun trackClickSingleIssuePurchase(issueDetailView: IssueDetailView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId = issueDetailView.issueId,
            publicationId = issueDetailView.publicationId,
            productType = issueDetailView.type,
            publicationName = issueDetailView.publicationName,
            subscription = null,
            frequency = "",
            purchaseMode = PurchaseMode.SINGLE_ISSUE,
            amazonSource = null,
            sourceScreen = view.sourceScreen
        )
    }

    /**
     * Nothing is tracked when there is no default subscription. Otherwise the subscription is
     * mapped to a DTO, and the campaign code is reported as amazonSource.
     */
    private fun trackClickSubscriptionPurchase(
        issue: IssueDetailView,
        campaignCode: String?,
    ) {
        val defaultSubscriptionView = issue.defaultSubscriptionView
        if (defaultSubscriptionView != null) {
            val issueId = issue.issueId
            val publicationId = issue.publicationId
            val publicationName = issue.publicationName
            val subscription = issueMapper.mapToSubscriptionDto(defaultSubscriptionView)
            magazineProfileInteractor.trackClickPurchase(
                issueId = issueId,
                publicationId = publicationId,
                productType = issue.type,
                publicationName = publicationName,
                subscription = subscription,
                frequency = issue.frequency,
                purchaseMode = PurchaseMode.SUBSCRIPTION,
                amazonSource = campaignCode,
                sourceScreen = view.sourceScreen
            )
        }
    }

    /**
     * Sends the Google purchase with the current purchaseMode, which a button click must have set
     * first, and with the issue converted by toIssueDetailDdo. A single issue maps as one issue.
     * Any other mode maps as a subscription using the product credits, or 0 when they are unknown.
     */
    private suspend fun sendZenithOrder(purchaseTime: Date, subscriptionPurchase: GooglePurchase): OrderResultView {
        val orderResponse = purchaseInteractor.sendOrder(
            date = purchaseTime,
            subscriptionPurchase = subscriptionPurchase,
            purchaseMode = purchaseMode!!,
            issueDetail = issueDetailView.toIssueDetailDdo()
        )
        return when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> {
                mapOrderResultViewSingleIssue(issueDetailView, orderResponse)
            }

            else -> {
                val credits = issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
                mapOrderResultViewSubscription(issueDetailView, orderResponse, credits)
            }
        }
    }

    /**
     * Granted shows the read title and Pending shows add-to-library. NotEntitlement shows the
     * issue price through showSinglePurchaseInfo. NoAccess, Restricted and Unknown render a
     * purchase status with no title.
     */
    private fun presentIssueStatus(singleIssueState: IssueState) {
        when (singleIssueState) {
            is IssueState.Granted -> {
                view.render(status = IssueStatus.Purchase(title = resources.getString(R.string.read_button)))
            }

            is IssueState.Pending -> {
                view.render(status = IssueStatus.Purchase(title = resources.getString(R.string.add_library_button)))
            }

            is IssueState.NotEntitlement -> {
                showSinglePurchaseInfo(issueDetailView.price)
            }

            is IssueState.NoAccess -> {
                view.render(status = IssueStatus.Purchase(title = null))
            }

            is IssueState.Restricted, is IssueState.Unknown -> {
                view.render(status = IssueStatus.Purchase(title = null))
            }
        }
    }

    /**
     * Returns an empty string when the currency code is null or the formatter returns null;
     * otherwise it returns the formatted amount.
     */
    private fun formatPrice(priceCurrency: String?, priceAmount: Double): String {
        priceCurrency?.let { safeCurrencyCode ->
            return PriceFormatter.formatPrice(safeCurrencyCode, priceAmount)
                ?: ""
        }
        return ""
    }

    /**
     * A null price renders a title-less purchase status. hasVat becomes null unless it is true. A
     * free price gets the free title and the isFree flag, and a paid one gets the buy title.
     */
    private fun showSinglePurchaseInfo(price: FreeTrialProductPrice?) {
        if (price != null) {
            if (price.isFree) {
                view.render(
                    status = IssueStatus.Purchase(
                        title = resources.getString(R.string.free_purchase_button),
                        priceText = price.priceText,
                        hasVat = price.hasVat.takeIf { it },
                        isFree = true
                    )
                )
            } else {
                view.render(
                    status = IssueStatus.Purchase(
                        title = resources.getString(R.string.buy_button),
                        priceText = price.priceText,
                        hasVat = price.hasVat.takeIf { it }
                    )
                )
            }
        } else {
            view.render(status = IssueStatus.Purchase(title = null))
        }
    }

    /**
     * Single-issue results use the viewed issue's name and cover, each defaulting to empty, with 1
     * issue unless told otherwise. Amount and currency come from the order, and a missing currency
     * code gives an empty string.
     */
    private fun mapOrderResultViewSingleIssue(
        issueDetailView: IssueDetailView,
        orderResponse: OrderResponseDto,
        issueQuantity: Int = 1,
    ): OrderResultView = with(issueDetailView) {
        OrderResultView(
            isSinglePurchase = true,
            publicationId = publicationId,
            issueId = issueId,
            issueLegacyId = issueLegacyId,
            publicationName = publicationName,
            issueName = issueName.orEmpty(),
            coverImage = coverImage.orEmpty(),
            numberOfIssues = issueQuantity,
            orderAmount = orderResponse.total,
            currencyCode = orderResponse.currency?.code.orEmpty()
        )
    }

    /**
     * Subscription results use the latest issue's name and cover, not the viewed issue's, with
     * empty strings when unknown. issueQuantity is 0 for free purchases and the product credits
     * for Google purchases.
     */
    private fun mapOrderResultViewSubscription(
        issueDetailView: IssueDetailView,
        orderResponse: OrderResponseDto,
        issueQuantity: Int,
    ): OrderResultView = with(issueDetailView) {
        OrderResultView(
            isSinglePurchase = false,
            publicationId = publicationId,
            issueId = issueId,
            issueLegacyId = issueLegacyId,
            publicationName = publicationName,
            issueName = latestIssueName ?: "",
            coverImage = latestIssueCover ?: "",
            numberOfIssues = issueQuantity,
            orderAmount = orderResponse.total,
            currencyCode = orderResponse.currency?.code.orEmpty()
        )
    }

    /**
     * Verification does not change the next screen. Success and error both hide loading and open
     * the thank-you page with the same order result and promotion type.
     */
    private fun verifyOrderResponse(orderResultView: OrderResultView, promotionType: PromotionType) {
        runTask(
            task = {
                purchaseInteractor.verifyPurchase(
                    orderResultView.issueId,
                    orderResultView.publicationId
                )
            },
            onSuccess = {
                view.render(IssueStatus.Hidden)
                navigator.navigateToThankYouPage(
                    data = Bundle2(
                        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                        "EXTRA_ORDER_PROMO_TYPE" to promotionType
                    )
                )
            },
            onError = {
                view.render(IssueStatus.Hidden)
                navigator.navigateToThankYouPage(
                    data = Bundle2(
                        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                        "EXTRA_ORDER_PROMO_TYPE" to promotionType
                    )
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Unavailable and Subscribed reach the empty branch, so a subscription click in those states
     * does nothing after tracking.
     */
    private fun selectSubscriptionState(
        subscriptionState: SubscriptionValidationState,
        campaignCode: String?
    ) {
        when (subscriptionState) {
            is SubscriptionValidationState.TypeBundleAccess -> {
                handleAccessBasedSubscription(issueDetailView, campaignCode)
            }
            is SubscriptionValidationState.Restricted -> {
                handleTimeBasedSubscription(issueDetailView, campaignCode)
            }
            is SubscriptionValidationState.Unvalidated -> {
                handleClassicSubscription(issueDetailView, campaignCode)
            }
            else -> {
            }
        }
    }

    // region Error Handling

    private fun handleError(
        error: Throwable,
        publicationId: Int? = null,
        issueId: Int? = null,
    ) {
        // Always hides loading first. A mobile-data error renders only when both ids are known, so
        // callers that pass no ids show nothing for it. Network errors and all other errors each
        // get their own error type.
        view.render(IssueStatus.Hidden)
        when {
            error.isMobileDataNotAllowedError() -> {
                if (publicationId != null && issueId != null) {
                    view.render(
                        IssueStatus.Error(
                            errorType = IssueErrorType.MobileDataNotAllowed,
                            publicationId = publicationId,
                            issueId = issueId,
                        ),
                    )
                }
            }
            error.isNetworkError() -> {
                view.render(IssueStatus.Error(errorType = IssueErrorType.NetworkError))
            }
            else -> {
                view.render(IssueStatus.Error(errorType = IssueErrorType.GenericError))
            }
        }
    }

    // endregion
}
