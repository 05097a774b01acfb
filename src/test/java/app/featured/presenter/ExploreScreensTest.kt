/*
 * Runs the search tab and the featured article screens inside Robolectric against a
 * NewsstandServer started on the app's host, driving them as a user would. Each test waits for
 * text to appear, taps a row and reads the Intent the tap starts. The init block saves one
 * newsstand through the application component's database repository before any screen is created,
 * and the server is stopped after each test. Waits use the shared settle with texts on the view
 * tree, and each tap comes after the main looper has idled for a second.
 */
package app.featured.presenter

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.AccountServer.Companion.settle
import app.payment.presenter.injection.SearchFragment
import com.audiencemedia.app2189.R
import app.ui.binding.ActivityFeaturedListBinding
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesActivity
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer
import java.time.Duration
import app.authentication.presenter.AccountServer.Companion.texts

/**
 * The search tab (categories, then results for a query) and the explore screen, started as the
 * app runs them, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreScreensTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    /**
     * Each test instance saves this newsstand before its screens start.
     */
    init {
        app.applicationComponent.taldevexDatabaseRepository()
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Attaches a new SearchFragment to android.R.id.content of a fully set-up host activity;
     * commitNow has the view created on return, so requireView works right away.
     */
    private fun searchTab(): SearchFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return SearchFragment().also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    @Test
    fun theCategoriesAreListedAndATapOpensTheCategorysIssues() {
        val tab = searchTab()
        settle { texts(tab.requireView()).containsAll(listOf("News", "Travel", "Food")) }

        val list = tab.requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap comes after the rows show
        // Position 1 is the second category row, which the assertions expect to be Travel with
        // identifier 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The started Intent is read from the fragment's own activity, where the category tap
        // starts it.
        val opened = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals("com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity", opened.component!!.className)
        assertEquals(listOf("2", "Travel"), listOf(opened.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER"), opened.getStringExtra("EXTRA_LIST_TITLE")))
    }

    @Test
    fun aSearchListsTheMatchingPublicationsAndStories() {
        val tab = searchTab()
        // The search for sea is expected to find one publication and one article, which the tab
        // titles show as counts.
        tab.performSearch("sea")
        val found = listOf("Coastal Trails", "Publications (1)", "Articles (1)")
        settle { texts(tab.requireView()).containsAll(found) }
        assertTrue(texts(tab.requireView()).containsAll(found))

        // Tab 1 holds the stories, so the article title is awaited only after selecting it.
        tab.requireView().findViewById<TabLayout>(R.id.search_results_tabs)!!.getTabAt(1)!!.select()
        settle { texts(tab.requireView()).contains("The sea is coming") }
    }

    @Test
    fun aListThatFindsNothingSaysSoFromTheFirstTimeWithNoButton() {
        val tab = searchTab()
        // trails finds one publication but no article, so the stories tab must show its empty
        // state.
        tab.performSearch("trails")
        settle { texts(tab.requireView()).contains("Publications (1)") }
        tab.requireView().findViewById<TabLayout>(R.id.search_results_tabs)!!.getTabAt(1)!!.select()

        val stories = tab.requireView().findViewById<View>(R.id.search_results_stories)!!
        settle { stories.findViewById<View>(R.id.empty_state_view_title_tv)!!.isShown }
        // The title's parent holds the title, the message and the button, so texts on it yields
        // the two lines checked here.
        val empty = stories.findViewById<View>(R.id.empty_state_view_title_tv)!!.parent as View
        assertEquals(listOf("No results", "Try other words."), texts(empty).take(2))
        // isShown is false if the button or any of its ancestors is not visible.
        assertFalse(empty.findViewById<View>(R.id.empty_state_view_cta_b)!!.isShown)
    }

    @Test
    fun theExploreTabShowsItsArticlesAndATapOpensTheReader() {
        // Started with an explicit Intent carrying EXPLORE_TAB set to free.
        val screen = Robolectric.buildActivity(
            FeaturedArticlesActivity::class.java,
            Intent(app, FeaturedArticlesActivity::class.java).putExtra("EXPLORE_TAB", "free")
        ).setup().get()
        settle { texts(screen.window.decorView).contains("The sea is coming") }

        // One card fills Robolectric's small screen: the next article shows once the list scrolls.
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.scrollToPosition(1)
        settle { texts(screen.window.decorView).contains("Ten cliff walks") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap comes after the rows show
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wait ends once an activity is queued on the application's shadow; peek leaves it
        // there for nextStartedActivity to take.
        settle { shadowOf(app).peekNextStartedActivity() != null }

        val reader = shadowOf(app).nextStartedActivity.component!!.className
        // Either reader class is accepted, and on failure the message names the class that did
        // start.
        assertTrue(reader, reader in listOf(ArticleReaderActivity::class.java.name, PreviewArticleReaderActivity::class.java.name))
    }

    @Test
    fun theLatestNewsListTheFeedAndATapOpensTheStorysPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The featured-list layout supplies R.id.fragment_container, so it is set on the host
        // before the fragment is added.
        host.setContentView(ActivityFeaturedListBinding.inflate(host.layoutInflater).root)
        host.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, FeaturedArticlesFragment.newInstance(latestNews = true)).commitNow()
        settle { texts(host.window.decorView).containsAll(listOf("Storm season starts early", "New ferry line opens")) }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap comes after the rows show
        host.findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        // The story page must open as an ACTION_VIEW Intent on the server's news/1 address;
        // comparing a pair checks the action and the URI in one assertion.
        assertEquals(Intent.ACTION_VIEW to server.baseUrl() + "news/1", page.action to page.data.toString())
    }
}
