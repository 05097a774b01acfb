/*
 * Supplies article lists and tabs for an explore screen and reports user actions to an analytics
 * tracker. Path tabs are fetched by their own path with only a page size. Featured tabs are
 * fetched from the configured articles path, using the current newsstand's id and the tab's list
 * code, and also record pagination. Configured tab ids are resolved through a fixed three-entry
 * map built at construction, and analytics parameters travel as sparse arrays keyed by string
 * resource ids.
 */
package app.domain.interactor

import android.util.SparseArray
import app.shared.mobile.common.core.articles.model.ArticlesPathTab
import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.shared.mobile.common.core.articles.model.FeaturedArticleTab
import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.taldevex.api.ArticleContentApi
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.response.ArticleItemDto

class FeaturedArticlesInteractorImpl(
    private val articlesRepository: ArticleContentApi,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val configurationRepository: ConfigurationRepository,
    resourcesRepository: ResourcesRepository
) :
    ArticlesInteractor {

    /**
     * Keys are the tab ids configuration returns; labels are read from resources once, when the
     * instance is built, and the "free" entry must exist because the tab lookup dereferences it
     * with !!.
     */
    private var featuredArticlesTabMap: MutableMap<String, FeaturedArticleTab> = mutableMapOf(
        "most_read" to
                FeaturedArticleTab(resourcesRepository.getString(R.string.explore_tab_most_read), "most_read_articles"),
        "trending" to
                FeaturedArticleTab(resourcesRepository.getString(R.string.explore_tab_trending), "trending_articles"),
        "free" to
                FeaturedArticleTab(resourcesRepository.getString(R.string.explore_tab_free), "storefront_list_08")
    )

    // Only pages after the first one are tracked
    private fun trackPagination(page: Int) {
        // Page 1 sends nothing; page 3 sends an event with "3" as the pagination number.
        if (page > 1) {
            val eventParameters = SparseArray<String>(1).apply {
                put(R.string.an_param_pagination_number, page.toString())
            }
            calnovoAnalyticsRepository.trackAction(R.string.an_action_explore_pagination, eventParameters)
        }
    }

    override suspend fun getArticlesContent(tab: ArticlesTab, page: Int, pageSize: Int): List<ArticleItemDto> {
        // The page argument is only forwarded for featured tabs; a path tab receives just the page
        // size.
        return when (tab) {
            is ArticlesPathTab ->
                articlesRepository.getArticlesContent(tab.path, pageSize = pageSize)
            is FeaturedArticleTab -> {
                // The current newsstand's id is passed as the issue id for the list query.
                val currentNewsstand = taldevexDatabaseRepository.getCurrentNewsstand()
                getArticlesForIssueOnPage(currentNewsstand.id, tab.listCode, page, pageSize)
            }
        }
    }

    internal suspend fun getArticlesForIssueOnPage(issueId: Int, listCode: String, page: Int, pageSize: Int): List<ArticleItemDto> {
        // Tracking runs before the fetch, so the pagination event is recorded even if the request
        // then throws.
        trackPagination(page)
        return articlesRepository.getArticlesContent(configurationRepository.getArticlesPath(), issueId, listCode, page, pageSize)
    }

    override fun getArticlesTabsList(pathOnly: Boolean): List<ArticlesTab> {
        // When pathOnly is false, each configured id is mapped separately, so several unknown ids
        // each turn into the same free tab instance.
        return if (pathOnly)
            listOf(ArticlesPathTab(configurationRepository.getArticlesPath()))
        else
            configurationRepository.getFeaturedArticlesTabIds().map { getFeaturedArticleTabFromId(it) }.toList()
    }

    override fun getDefaultTabId(): String {
        val tabsId = configurationRepository.getFeaturedArticlesTabIds()
        // With ids ["trending","most_read"] and the flag false, the result is "trending"; with the
        // flag true or an empty id list, it is "free".
        return if (!configurationRepository.shouldDefaultToFreeTab() && tabsId.isNotEmpty()) {
            tabsId[0]
        } else "free"
    }

    // Unknown ids fall back to the free tab
    override fun getFeaturedArticleTabFromId(id: String) = featuredArticlesTabMap[id] ?: featuredArticlesTabMap["free"]!!

    override fun trackClickOnArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        position: Int,
        listName: String,
        sourceScreen:String
    ) {
        // SparseArray orders entries by key, so insertion order here has no effect on what the
        // tracker receives.
        val eventParameters = SparseArray<String>(3).apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_article_id, articleId)
            put(R.string.an_param_clicked_card_position, position.toString())
            put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_clicked_list_name, listName)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_storefront_card, eventParameters)
    }

    override fun trackClickOnLatestNewsArticle(articleName: String) {
        val eventParameters = SparseArray<String>(1).apply {
            put(R.string.an_param_latest_news_article_name, articleName)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_latest_news_article_card, eventParameters)
    }

    override fun trackLatestNewsScreen() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_explore, R.string.an_screen_latest_news)
    }


    override fun trackScreen(screenId: String) {
        // The screen id is sent as the list id parameter rather than as the screen name, which
        // stays fixed.
        val eventParameters = SparseArray<String>(1).apply {
            put(com.calnovo.sdk.R.string.an_param_list_id, screenId)
        }
        calnovoAnalyticsRepository.trackScreen(R.string.an_explore, R.string.an_explore_screen, eventParameters)
    }
}
