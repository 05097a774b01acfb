/*
 * Drives one paged list of featured articles for a single tab. getExploreContent asks the
 * interactor for pages of 40 on the given dispatchers, converts the DTOs to stories and renders
 * Data, Idle or Error. A story click opens either an issue article or an external URL through the
 * SDK interactor, with a story-specific error state if that fails. setArticlesTab has to be called
 * before loading content or opening an issue article, because articlesTab is lateinit. nextPageNum
 * is shared state: it moves forward after a non-empty page and decides whether an empty result
 * counts as Idle.
 */
package app.featured.presenter

import app.domain.interactor.ArticlesInteractor
import app.domain.interactor.CalnovoSdkInteractor
import app.common.error.ErrorUtils
import app.article.ArticleOpenSource
import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.core.common.presentation.ui.story.model.Story
import app.featured.model.TabSharingMapper
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.api.webservice.model.response.ArticleItemDto
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesContentView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesView
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.Data
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.Error
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.GetStoryError
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.Idle
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.Loaded
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState.Loading
import com.calnovo.baseapplication.common.presentation.story.view.featured.PageState

class FeaturedArticlesPagePresenter(
    private val view: FeaturedArticlesContentView,
    private val featuredArticlesInteractor: ArticlesInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val isLatestNews: Boolean,
    private val taldevexConverter: TaldevexConverter,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), FeaturedArticlesView {

    /**
     * Reading this before setArticlesTab throws UninitializedPropertyAccessException.
     */
    private lateinit var articlesTab: ArticlesTab
    /**
     * One-based page counter that moves forward only after a page that returned articles.
     */
    override var nextPageNum = 1

    override val exploreDefaultTab: ArticlesTab
        get() = featuredArticlesInteractor.getFeaturedArticleTabFromId(FREE_ARTICLES_TAB_ID)

    private fun openExternalUrl(title: String?, storyView: Story){
        // The true flag marks progress for opening a single story, while list loading passes
        // false. On failure Loaded(true) is rendered first, so progress is cleared before the
        // error state arrives.
        view.render(Loading(true))
        runTask({ calnovoSdkInteractor.openExternalArticle(storyView.storyUrl, storyView.author, title) },
            onSuccess = { view.render(Loaded(true)) },
            onError = {
                view.render(Loaded(true))
                onStoryRequestError(storyView, it)
            },
            coroutineDispatchers = coroutineDispatchers)
    }

    private fun openFeaturedArticle(issueId: Int, storyView: Story) {
        view.render(Loading(true))
        // The current tab name is mapped to its sharing name, so articlesTab must already be set.
        runTask({ calnovoSdkInteractor.openArticle(
            issueId,
            storyView.id,
            ArticleOpenSource.EXPLORE,
            TabSharingMapper.tabNameToSharingTabName(articlesTab.tabName)) },
            onSuccess = { view.render(Loaded(true)) },
            onError = {
                view.render(Loaded(true))
                onStoryRequestError(storyView, it)
            },
            coroutineDispatchers = coroutineDispatchers)
    }

    private fun hideProgress() = view.render(Loaded(false))

    private fun onStoryRequestError(story: Story, it: Throwable) {
        // Network failures map to ErrorState and every other failure maps to EmptyState.
        if (ErrorUtils.isNetworkError(it)) {
            view.render(GetStoryError(story, PageState.ErrorState))
        } else {
            view.render(GetStoryError(story, PageState.EmptyState))
        }
    }

    private fun showError(it: Throwable) {
        if (ErrorUtils.isNetworkError(it)) {
            // Same split as for story errors, plus whether the view already reports loaded
            // content.
            view.render(Error(PageState.ErrorState, view.isContentLoaded()))
        } else {
            view.render(Error(PageState.EmptyState, view.isContentLoaded()))
        }
    }

    private fun showProgress() = view.render(Loading(false))

    private fun showResultsInView(articlesList: List<ArticleItemDto>) {
        val storyList = taldevexConverter.transformFeaturedArticlesList(articlesList)
        // Idle is rendered only for an empty first page. An empty later page renders Data with an
        // empty list; for example, page 3 returning nothing gives Data([]) and nextPageNum stays
        // 3.
        if (storyList.isEmpty() && nextPageNum == 1) {
            view.render(Idle)
        } else {
            view.render(Data(storyList))
        }
    }

    /**
     * Cancelling hands off to the base presenter's onDestroy.
     */
    override fun onLoadingCancelled() = onDestroy()

    fun getArticlesTab(): ArticlesTab = articlesTab

    override fun setArticlesTab(articlesTab: ArticlesTab) {
        this.articlesTab = articlesTab
    }

    override fun clickOnStoryItem(storyView: Story) {
        // The latest-news click is tracked for every story click, whatever isLatestNews is.
        featuredArticlesInteractor.trackClickOnLatestNewsArticle(storyView.title)
        val relatedIssue = storyView.relatedIssue
        if (relatedIssue != null) {
            openFeaturedArticle(relatedIssue.issueId, storyView)
        } else {
            openExternalUrl(storyView.title, storyView)
        }
    }

    override fun trackClickOnArticle(
        storyView: Story,
        position: Int,
        listName: String,
        sourceScreen: String
    ) {
        // Tracking happens only for stories with a related issue, with publication, issue and
        // story ids sent as strings.
        storyView.relatedIssue?.let { issue ->
            featuredArticlesInteractor.trackClickOnArticle(
                issue.publicationId.toString(),
                issue.issueId.toString(),
                storyView.id.toString(),
                position,
                listName,
                sourceScreen
            )
        }
    }

    override fun trackScreen() {
        if (isLatestNews) {
            featuredArticlesInteractor.trackLatestNewsScreen()
        } else {
            featuredArticlesInteractor.trackScreen(
                "storefront_list_08")
        }
    }


    override fun getExploreContent() {
        var size = 0

        // In latest-news mode only the first page is ever fetched. Once page 1 returns articles,
        // nextPageNum becomes 2 and later calls return without rendering anything. An empty page 1
        // keeps the counter at 1, so a retry is still possible.
        if (isLatestNews) {
            /* If tab is latest news and user is already in the last page */
            if (nextPageNum > 1) {
                return
            }
        }

        // Loading(false) is rendered before the request, and hideProgress clears it on both
        // success and error.
        showProgress()
        runTask({
            featuredArticlesInteractor.getArticlesContent(articlesTab, nextPageNum, ARTICLES_PAGE_SIZE)
        }, onSuccess = {
            size = it.size
            showResultsInView(it)
            hideProgress()

            // Only advance the page when the last request returned articles
            if (size > 0) {
                // For example, after page 1 returns 40 items, the next call requests page 2.
                nextPageNum++
            }
        }, onError = {
            showError(it)
            hideProgress()
        },
            coroutineDispatchers = coroutineDispatchers)
    }

    private companion object {

        /**
         * Sent to the interactor as the number of articles per requested page.
         */
        private const val ARTICLES_PAGE_SIZE = 40
        private const val FREE_ARTICLES_TAB_ID = "free"

    }
}
