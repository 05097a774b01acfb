/*
 * Keeps the list of article tabs for the explore screen and pushes each change to the renderer.
 * loadTabs renders Loading, fetches the tabs from the interactor, stores them through fixTabList
 * and then renders Loaded. removeTab edits the stored list and renders again. After either call
 * the stored list holds at least one tab, because an empty result is replaced by the free tab.
 */
package app.featured.presenter

import app.domain.interactor.ArticlesInteractor
import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.resources.core.presentation.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.story.view.ExploreTabsView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesRenderer
import com.calnovo.baseapplication.common.presentation.story.view.featured.StoryTabsState

class ArticlesTabPresenter(
    private val view: FeaturedArticlesRenderer,
    private val featuredArticlesInteractor: ArticlesInteractor
) : BasePresenter(), ExploreTabsView {

    override var articlesTabList: MutableList<ArticlesTab> = ArrayList()
        get() = field

    override val defaultTabId: String
        get() = featuredArticlesInteractor.getDefaultTabId()

    /**
     * Tabs are shown only when there are two or more, so the single free fallback tab alone gives
     * false.
     */
    override val shouldShowTabs: Boolean
        get() = articlesTabList.size > 1

    /**
     * A null id, or an id the interactor does not resolve, falls back to the free tab; for example
     * "x" with no match returns the result of looking up "free".
     */
    override fun getExploreTabFromId(articlesTabId: String?): ArticlesTab {
        articlesTabId?.let {
            val tab = featuredArticlesInteractor.getFeaturedArticleTabFromId(it)
            if (tab != null) {
                return tab
            }
        }
        return featuredArticlesInteractor.getFeaturedArticleTabFromId(FREE_ARTICLES_TAB_ID)
    }

    override fun loadTabs(withWebContent: Boolean) {
        view.render(StoryTabsState.Loading)
        // Loading is rendered before the interactor call, so the view shows progress while the
        // tabs are fetched.
        fixTabList(featuredArticlesInteractor.getArticlesTabsList(withWebContent))
        view.render(StoryTabsState.Loaded(articlesTabList))
    }

    override fun removeTab(tab: ArticlesTab) {
        articlesTabList.remove(tab)
        // Removing the last remaining tab leaves the list empty, and fixTabList then puts the free
        // tab back; removing the only tab therefore renders [free].
        fixTabList(articlesTabList)
        view.render(StoryTabsState.Loaded(articlesTabList))
    }

    // Stores a copy of the given tabs, falling back to the free tab when there are none
    private fun fixTabList(articlesTabList: List<ArticlesTab>) {
        this.articlesTabList = if (articlesTabList.isEmpty()) {
            mutableListOf(featuredArticlesInteractor.getFeaturedArticleTabFromId("free"))
        } else {
            articlesTabList.toMutableList()
        }
    }

    private companion object {
        private const val FREE_ARTICLES_TAB_ID = "free"
    }
}
