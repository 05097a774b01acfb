/*
 * Declares what the articles feature needs: fetching one page of article items for a tab, building
 * the tab list and resolving tab ids, and analytics calls for screen views and article clicks on
 * the tabbed screen and on the latest-news screen.
 */
package app.domain.interactor

import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.shared.mobile.common.core.articles.model.FeaturedArticleTab
import com.calnovo.api.webservice.model.response.ArticleItemDto

interface ArticlesInteractor {

    suspend fun getArticlesContent(
        articlesTab: ArticlesTab,
        pageSize: Int,
        page: Int
    ): List<ArticleItemDto>

    fun getArticlesTabsList(loadDefaultItems: Boolean): List<ArticlesTab>

    fun getDefaultTabId(): String

    fun getFeaturedArticleTabFromId(id: String): FeaturedArticleTab

    fun trackScreen(articlesTabId: String)

    fun trackClickOnArticle(
        articleId: String,
        publicationName: String,
        articlesTabName: String,
        horizontalPosition: Int,
        articleTabId: String,
        sourceScreen: String
    )

    fun trackLatestNewsScreen()

    fun trackClickOnLatestNewsArticle(clickedArticleId: String)
}
