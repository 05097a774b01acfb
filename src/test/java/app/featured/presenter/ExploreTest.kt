/*
 * Checks the featured-articles flow against an AccountServer. A presenter loads the tabs through
 * the interactor, and the same interactor then returns one tab's articles. The interactor is wired
 * to the server's adapter and to a newsstand repository that holds newsstand 1. Both the tab list
 * and the article ids therefore come from what that server answers.
 */
package app.featured.presenter

import app.authentication.presenter.AccountServer
import app.data.repository.ConfigurationRepository
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.resources.repository.ResourcesRepository
import app.shared.mobile.common.core.articles.model.FeaturedArticleTab
import app.taldevex.api.FeaturedArticlesRepositoryImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesRenderer
import com.calnovo.baseapplication.common.presentation.story.view.featured.StoryTabsState
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val server = AccountServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The newsstand row is saved inside the field initialiser, so the database holds newsstand 1
     * before the interactor is built and before any test method runs.
     */
    private val newsstands = NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(app), NewsstandDatabaseConverter()).apply {
        saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }
    private val explore = FeaturedArticlesInteractorImpl(
        FeaturedArticlesRepositoryImpl(TaldevexApiRepositoryImpl(server.adapter, 1, 1, 1)), newsstands,
        AccountServer.analytics, ConfigurationRepository(app), ResourcesRepository(app)
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun theConfiguredTabsLoadWithTheirArticles() = runBlocking {
        // Each rendered state is appended in order, so the assertion below checks both the
        // sequence and that nothing else was rendered.
        val rendered = mutableListOf<StoryTabsState>()
        ArticlesTabPresenter(object : FeaturedArticlesRenderer {
            override fun render(state: StoryTabsState) { rendered += state }
        }, explore).loadTabs(false)

        val freeTab = FeaturedArticleTab("Free", "storefront_list_08")
        assertEquals(listOf(StoryTabsState.Loading, StoryTabsState.Loaded(listOf(freeTab))), rendered)
        // The ids are compared as an ordered list, so a change in the order the interactor returns
        // them fails the test, not only a change in which articles come back.
        assertEquals(listOf(1001, 2001, 1003, 3001, 1002), explore.getArticlesContent(freeTab, 1, 40).map { it.id })
    }
}
