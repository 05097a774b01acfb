/*
 * Drives the storefront screen by turning data loads and taps into calls on StorefrontView and
 * Navigator. loadStorefront shows a ghost placeholder and passes the StorefrontInteractor fetch to
 * runTask. On success, onStorefrontLoaded hides loading, hands the lists to the view and requests
 * a review. On failure, onStorefrontRequestError picks the network or unexpected error screen.
 * Retry and swipe-to-refresh both rerun the same load. The click handlers map banners, issues,
 * recommendations, stories and "view all" rows to navigation, and recommendation and view-all
 * clicks also send tracking events.
 */
package storefront.presenter

import android.util.SparseArray

import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StaticBannerEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.SubscriptionBannerEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity

import app.domain.interactor.StorefrontInteractor
import app.domain.interactor.IssueRecommendationInteractor
import app.domain.interactor.CalnovoSdkInteractor
import app.billing.presenter.StorefrontPresenter as StorefrontPresenterContract
import app.billing.presenter.StorefrontView
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import app.core.base.common.presentation.issue.model.IssueView
import app.navigation.Navigator
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.review.ReviewInteractor
import app.article.ArticleOpenSource
import app.resources.extensions.bundle.Bundle2
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers

class StorefrontPresenter(
    private val storefrontInteractor: StorefrontInteractor,
    private var view: StorefrontView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val recommendationsInteractor: IssueRecommendationInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val reviewInteractor: ReviewInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), StorefrontPresenterContract {

    /**
     * Runs after a successful storefront fetch, so the review request comes only once the lists
     * have been handed to the view.
     */
    private fun onStorefrontLoaded(response: List<BaseListEntity>) {
        view.hideLoading()
        view.loadStorefrontLists(response)
        reviewInteractor.requestReview()
    }

    /**
     * Hides loading before showing an error, so an error screen never appears with the spinner
     * still up.
     */
    private fun onStorefrontRequestError(error: Throwable) {
        view.hideLoading()
        if (error.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    /**
     * Only gets the failure case; the story stays attached so the view can report it against the
     * story that failed.
     */
    private fun onStoryRequested(entity: StoryEntity, error: Throwable) {
        if (error.isNetworkError()) {
            view.onGetStoryNetworkError(entity)
        } else {
            view.onGetStoryUnexpectedError(entity)
        }
    }

    /**
     * Passes no onSuccess or onError, so a tracking failure is not reported and does not affect
     * the navigation that follows.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int) {
        runTask({ recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId) }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Shows the ghost placeholder before the fetch; the success and error callbacks both end with
     * hideLoading to clear it.
     */
    override fun loadStorefront() {
        view.showGhostMode()
        runTask({
            storefrontInteractor.getStorefront()
        }, onSuccess = { onStorefrontLoaded(it) }, onError = { onStorefrontRequestError(it) }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun onClickBannerItem(bannerItem: BaseBanner) {
        // Resolves the user id only when the user is logged in, so logged-out users navigate with
        // a null id.
        val userId = if (userManagerRepository.isUserLogged()) userManagerRepository.getUserId() else null
        // Each banner subtype maps to one destination, and StaticBannerEntity does nothing;
        // missing text fields fall back to empty strings.
        when (bannerItem) {
            is CategoryBannerEntity -> {
                val actionId = bannerItem.actionId ?: ""
                navigator.navigateToCategoryIssueList(
                    actionId.toInt(),
                    bannerItem.title ?: ""
                )
            }
            is IssueListBannerEntity -> {
                val listCode = bannerItem.actionId
                val listType = bannerItem.type
                // The category argument is fixed at 0 here, unlike the "view all" path, which
                // passes the row's own category.
                navigator.navigateToIssueList(
                    listCode ?: "",
                    bannerItem.title ?: "",
                    listType ?: "",
                    0,
                    userId
                )
            }
            is CampaignIssueListBannerEntity -> {
                val listCode = bannerItem.actionId
                navigator.navigateToCampaignList(
                    listCode ?: "",
                    bannerItem.title ?: "",
                    bannerItem.campaignCode ?: ""
                )
            }
            is UrlBannerEntity -> {
                navigator.navigateToUrl(bannerItem.openExternalUrl ?: "")
            }
            is StaticBannerEntity -> {
                // no action
            }
            is ProductBannerEntity -> {
                // A null targetKey becomes -1; for example, targetKey "42" navigates with 42L, and
                // a missing key navigates with -1.
                navigator.navigateToFreeTrialDisclaimerPage(bannerItem.targetKey?.toLong() ?: -1, bannerItem.campaignCode)
            }

            is SubscriptionBannerEntity -> {
                // As with product banners, a missing targetKey is sent as -1 rather than skipping
                // navigation.
                navigator.navigateToHomeAndOpenSubscriptionDialog(bannerItem.targetKey?.toInt() ?: -1)
            }
            is DeepLinkBannerEntity -> {
                navigator.navigateToDeepLinkActivity(bannerItem.targetKey)
            }
        }
    }

    override fun onClickIssueItem(issue: Any?, issueView: IssueView, sourceScreen: String) {
        navigator.navigateToIssueDetail(issue, Bundle2("EXTRA_ISSUE_VIEW" to issueView, "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen))
    }

    override fun onClickRecommendationItem(issue: Any?, issueView: IssueView, sourceScreen: String) {
        // Records the click under the "A_MAIN_RECO" scenario with the issue's publicationId, then
        // opens the same detail screen as a plain issue click.
        trackRecClickEventYusp("A_MAIN_RECO", issueView.publicationId)
        navigator.navigateToIssueDetail(issue, Bundle2("EXTRA_ISSUE_VIEW" to issueView, "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen))
    }

    fun onClickRetryButton() {
        loadStorefront()
    }

    override fun onClickStoryItem(storyEntity: StoryEntity) {
        // The error callback hides loading before reporting, so both outcomes of openArticle clear
        // the loading state.
        view.showLoading(false)
        runTask({
            calnovoSdkInteractor.openArticle(storyEntity.issueId, storyEntity.id,
                ArticleOpenSource.EXPLORE
            )
        }, onSuccess = { view.hideLoading() }, onError = { view.hideLoading(); onStoryRequested(storyEntity, it) }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun onLoadingCancelled() {
        // A cancelled loading is handled by calling onDestroy, the same path used when the
        // presenter is torn down.
        onDestroy()
    }

    override fun onSwipedToRefresh() {
        loadStorefront()
    }

    override fun onViewAllClicked(listCode: String, listTitle: String, listType: String, category: Int) {
        // Holds the list id and list type for the view-all analytics event, keyed by string
        // resource ids.
        val params = SparseArray<String>().apply {
            put(com.calnovo.sdk.R.string.an_param_list_id, listCode)
            put(com.audiencemedia.app2189.R.string.an_param_list_type, listType)
        }
        storefrontInteractor.trackOnViewAllClicked(
            com.audiencemedia.app2189.R.string.an_click_list_view_all,
            params
        )

        // List types: 0 and 3 open issue lists, 1 featured articles, 4 recommendations; others do nothing
        when (category) {
            0, 3 -> {
                val userId = if (userManagerRepository.isUserLogged()) userManagerRepository.getUserId() else null
                // The "followed_publications" list sends an extra favorites event tagged with the
                // view's source screen and opens the followed list instead of a normal issue list.
                if (listCode == "followed_publications") {
                    val favoritesParams = SparseArray<String>().apply {
                        put(com.audiencemedia.app2189.R.string.an_storefront, view.getSourceScreen())
                    }
                    storefrontInteractor.trackOnFavoritesClicked(
                        com.audiencemedia.app2189.R.string.an_click_favorites_list,
                        favoritesParams
                    )
                    navigator.navigateToFollowedList(listCode, listTitle, listType, category, userId)
                } else {
                    navigator.navigateToIssueList(listCode, listTitle, listType, category, userId)
                }
            }
            1 -> {
                // Opens the Explore tab only when it is enabled and no personalized sections are
                // configured; otherwise it opens the "free" featured-articles list.
                if (configurationRepository.isExploreTabEnabled() && configurationRepository.getPersonalizedSections().isEmpty()) {
                    navigator.navigateToHomeAndSelectExploreTab()
                } else {
                    navigator.navigateToFeaturedArticlesList("free")
                }
            }
            4 -> {
                // Passes the title and category through, but not the list code, for recommendation
                // rows.
                navigator.navigateToRecommendationsIssueList(listTitle, category)
            }
        }
    }
}
