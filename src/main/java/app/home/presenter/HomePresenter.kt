package app.home.presenter

import android.app.Application
import android.content.Context
import android.content.Intent
import app.domain.interactor.SessionState
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.newsstand.NewsstandInteractor
import app.entitlements.mapper.EntitlementMapper
import entitlement.validation.ValidationInteractor
import app.navigation.Navigator
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.review.ReviewInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.extensions.bundle.Bundle2
import app.article.ArticleOpenSource
import app.product.model.ProductTypeMapper
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActions
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import com.calnovo.sdk.domain.model.external.ArticleInformation

class HomePresenter(
    private val contractView: HomeActions,
    private val homeInteractor: SessionState,
    private val connectivityServiceConnection: HomeRefreshServiceConnection,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val validationInteractor: ValidationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandInteractor: NewsstandInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val issueMapper: EntitlementMapper,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val navigator: Navigator,
    private val application: Application,
) : BasePresenter(), HomeView {

    override fun isUserLogged(): Boolean = homeInteractor.isUserLogged()
    override fun isLatestNewsIncluded(): Boolean = configurationRepository.isLatestNewsEnabled()

    override fun registerSessionStart() {
        homeInteractor.registerSessionStart()
    }

    override fun onConnectionAvailable() {
        // Every tab is reloaded, not only the visible one, because any of them may have failed to
        // load while offline.
        contractView.reloadAllTabs()
    }

    override fun registerServices() {
        with(application) {
            bindService(
                Intent(this, HomeRefreshService::class.java),
                connectivityServiceConnection,
                Context.BIND_AUTO_CREATE,
            )
        }
        // The listener is added right after binding so onConnectionAvailable can reload all tabs;
        // unregisterServices removes it to stop callbacks after teardown.
        connectivityServiceConnection.addNetworkListener(this)
    }

    override fun unregisterServices() {
        with(application) {
            // Guarded by the bound flag because unbindService on a connection that is not bound
            // throws; the flag is reset so a second call is a no-op.
            if (connectivityServiceConnection.bound) {
                unbindService(connectivityServiceConnection)
                // Reset here because unbinding is done by hand; the flag is not cleared for us.
                connectivityServiceConnection.bound = false
            }
        }
        connectivityServiceConnection.removeNetworkListener(this)
    }

    override fun onFragmentShown(key: FragmentKey) {
        // Only the storefront tab is reported to the review interactor; other tabs are ignored.
        when (key) {
            is FragmentKey.StorefrontKey -> reviewInteractor.onStorefrontShown()
            else -> {}
        }
    }

    /**
     * Nothing is done on loss; tabs keep what they already show until the connection returns.
     */
    override fun onConnectionLost() {}

    override fun openFeaturedArticle(issueId: Int, articleId: Int, tabItem: String) {
        // The progress is hidden in both the success and the error callback, so the UI is released
        // whether the article opens or not.
        contractView.showBlockingProgress()
        runTask({
            calnovoSdkInteractor.openArticle(
                issueId,
                articleId,
                ArticleOpenSource.EXPLORE,
                tabItem
            )
        }, onSuccess = {
            contractView.hideBlockingProgress()
        }, onError = {
            contractView.hideBlockingProgress()
            contractView.showUnexpectedError()
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun openFeaturedArticlesList(tabItem: String?) {
        navigator.navigateToFeaturedArticlesList(tabItem)
    }

    fun openDeepLink(deepLinkUrl: String) {
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
    }

    /**
     * Verifies the user has an entitlement to the issue and opens the issue's reader
     * or the Storefront depending on it.
     *
     * @param publicationId The publication identifier
     * @param issueId The issue identifier
     * @param pageIndex The page number to display first on the Reader
     * @param articleId The issue's page article identifier
     * @param sourceScreen The screen from where the Reader was opened. If null,
     * the magazine profile won't be opened when this method finds out the user
     * doesn't have an entitlement for the issue.
     */
    override fun openMagazineProfileOrReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        articleId: Int?,
        sourceScreen: String?,
    ) {
        // Every branch below must hide this progress again, including the not-logged-in path and
        // the error callback, or the screen stays blocked.
        contractView.showBlockingProgress()

        if (userManagerRepository.isUserLogged()) {
            runTask({
                when {
                    // A short-circuit: an issue missing from the stored library counts as no
                    // access, so the network lookup in hasAccessToMagazine runs only for issues
                    // already in the library. The library check is a local database read, done
                    // first.
                    !isIssueAlreadyInLibrary(issueId) -> false
                    else -> hasAccessToMagazine(publicationId, issueId)
                }
            }, onSuccess = {
                contractView.hideBlockingProgress()
                when {
                    // Access wins over sourceScreen: the reader opens even when sourceScreen is
                    // given. Without access and with a null sourceScreen nothing is opened, only
                    // the progress is hidden.
                    it -> openReader(publicationId, issueId, pageIndex, articleId)
                    sourceScreen != null -> openMagazineProfile(
                        publicationId,
                        issueId,
                        sourceScreen
                    )
                }
            }, onError = {
                contractView.hideBlockingProgress()
                contractView.showUnexpectedError()
            }, coroutineDispatchers = coroutineDispatchers)
        } else {
            contractView.hideBlockingProgress()
            // A user who is not logged in never reaches the entitlement checks; they get the
            // magazine profile only when sourceScreen is non-null, otherwise nothing happens.
            sourceScreen?.let { openMagazineProfile(publicationId, issueId, sourceScreen) }
        }
    }

    /**
     * Retrieves the issue and publication details, and maps them into
     * their view counterparts. It then checks whether the user has
     * access to the issue through a single issue purchase or a subscription,
     * returning the result of the check.
     *
     * @param publicationId The publication identifier
     * @param issueId The issue identifier
     * @return Whether the user has access to the issue
     */
    private suspend fun hasAccessToMagazine(publicationId: Int, issueId: Int): Boolean {
        val (issue, publication) = newsstandInteractor.getIssueAndPublicationDetails(
            publicationId,
            issueId,
            null,
        )
        // When the mapped issue has no default subscription view or product type,
        // ProductTypeMapper.UNKNOWN is passed so the subscription check still runs with a defined
        // type instead of null.
        val subscriptionType =
            issueMapper.mapToIssueDetailView(issueDetails = issue, publicationDetails = publication)
                .defaultSubscriptionView?.product?.type
                ?: ProductTypeMapper.UNKNOWN
        return when {
            // A single-issue purchase grants access on its own; the subscription check runs only
            // when that fails.
            validationInteractor.hasAccessToSingleIssue(publicationId, issueId) -> true
            else -> validationInteractor
                .hasAccessToSubscription(subscriptionType, publicationId, issueId)
        }
    }

    /**
     * Looks for the input issue id among the stored library issues and returns
     * whether it is already in the user's library
     *
     * @param issueId The issue identifier
     * @return Whether the input issue is already in the user's library
     */
    private suspend fun isIssueAlreadyInLibrary(issueId: Int) =
        taldevexDatabaseRepository.getLibraryIssues()
            .any { it.issueId == issueId }

    /**
     * Opens the Reader at a specific page index or article id
     *
     * @param publicationId The publication identifier
     * @param issueId The issue identifier
     * @param pageIndex The index where the Reader should open
     * @param articleId The article identifier that the Reader should open on
     */
    private fun openReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        articleId: Int?,
    ) {
        // The library tab is selected before the reader is opened, so returning from the reader
        // lands on the library.
        contractView.goToLibrary()
        contractView.openReader(publicationId, issueId, pageIndex, articleId)
    }

    /**
     * Opens the Storefront and navigates to the detail of the input issue.
     *
     * @param publicationId The publication identifier
     * @param issueId The issue identifier
     * @param sourceScreen The screen from where the issue was opened
     */
    private fun openMagazineProfile(
        publicationId: Int,
        issueId: Int,
        sourceScreen: String,
    ) {
        // The storefront tab is selected first so the issue detail opens on top of it.
        contractView.openStorefront()
        navigator.navigateToIssueDetail(
            null,
            Bundle2(
                "EXTRA_ISSUE_VIEW" to IssueView(
                    issueId = issueId,
                    publicationId = publicationId,
                    issueName = null,
                    coverImage = null,
                ),
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen,
            ),
        )
    }

    override fun openIssueDetail(articleInformation: ArticleInformation, sourceScreen: String) {
        navigator.navigateToIssueDetail(
            null,
            Bundle2(
                "EXTRA_ISSUE_VIEW" to IssueView(
                    issueId = articleInformation.issueId,
                    publicationId = articleInformation.publicationId,
                    issueName = articleInformation.issueName,
                    coverImage = articleInformation.issueCover,
                    publicationName = articleInformation.publicationName,
                ),
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen,
            ),
        )
    }
}
