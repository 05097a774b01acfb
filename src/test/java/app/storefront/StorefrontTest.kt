/*
 * Exercises the shop tab by adding the storefront fragment to a bare AppCompatActivity and reading
 * the texts it shows, while a local newsstand server answers on the app's host. The server is a
 * field started for each test, and the init block saves a current newsstand to the app's database
 * before any test body runs. Screen tests wait with settle for texts, then tap views and take
 * started activities from the host's shadow. The last test calls the storefront interactor
 * directly to compare banner ids before and after sign-in.
 */
package app.storefront

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.authentication.presenter.AccountServer.Companion.settle
import app.core.mobile.common.presentation.storefront.view.fragment.StorefrontFragmentFactory
import app.domain.interactor.StorefrontInteractorImpl
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer
import start.hostServices
import app.authentication.presenter.AccountServer.Companion.texts

/**
 * The shop tab through the app's own graph, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class StorefrontTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    init {
        // What the splash stores before home opens: the current newsstand.
        app.applicationComponent.taldevexDatabaseRepository()
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }

    @After
    fun stopServer() = server.stop()

    /** A phone tall enough for the banner and both lists. */
    @Test
    @Config(qualifiers = "h640dp")
    fun theShopTabShowsTheServersLists() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shop = StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
        // commitNow attaches the fragment synchronously, so requireView works at once. The lists
        // arrive later from the server, hence the settle.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shop).commitNow()
        // Waits for one list title to appear, then requires both.
        settle { texts(shop.requireView()).contains("Publications") }

        assertTrue(texts(shop.requireView()).containsAll(listOf("Latest issues", "Publications")))
    }

    /** Taps the view as a finger does: the nearest one that takes clicks. */
    private fun tap(view: View) =
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Matches by exact text like a plain search, but skips any subtree whose root is not shown.
     * This way, hidden copies of a label such as View all are never returned.
     */
    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theBannerAndViewAllShowAndATapOpensTheirScreens() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shop = StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shop).commitNow()
        settle { shown(shop.requireView(), "View all") != null }

        val banner = shop.requireView().findViewById<View>(R.id.banner_image)!!
        // height > 0 ensures the banner has been laid out, not only made visible.
        assertTrue(banner.isShown && banner.height > 0)
        tap(banner)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can take
        // it. Taking it also empties the queue before the next tap is checked.
        settle { shadowOf(host).peekNextStartedActivity() != null }
        assertNotNull(shadowOf(host).nextStartedActivity)
        tap(shown(shop.requireView(), "View all")!!)
        settle { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(IssueListActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    /** The recommendation engine (on the server stand-in) recommends the newsstand's latest issues, newest first. */
    @Test
    @Config(qualifiers = "h640dp")
    fun recommendationsShowAndTheirViewAllOpensTheRecommendedList() {
        // Sets the user's newsstand and calls hostServices before the fragment is built, so the
        // fragment's first load sees both.
        app.applicationComponent.userManagerRepository().setNewsstandId(1)
        hostServices(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shop = StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shop).commitNow()
        val title = app.getString(R.string.storefront_recommended_issues)
        settle { shown(shop.requireView(), title) != null }
        // Climbs from the recommended title to the nearest ancestor that also shows a View all.
        // This confines the text check and the tap to the recommended section, not to another
        // list's View all.
        val list = generateSequence(shown(shop.requireView(), title)) { it.parent as? View }.first { shown(it, "View all") != null }
        assertTrue(texts(list).containsAll(listOf("The Weekly Planet", "Summer special")))

        tap(shown(list, "View all")!!)
        settle { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RecommendedIssuesListActivity::class.java.name, intent.component?.className)
        // The captured intent is replayed into a real RecommendedIssuesListActivity so that the
        // list it loads can be read. Mayo 2024 is waited for before the full check.
        val recommended = Robolectric.buildActivity(RecommendedIssuesListActivity::class.java, intent).setup().get()
        settle { texts(recommended.window.decorView).contains("Mayo 2024") }
        assertTrue(texts(recommended.window.decorView).containsAll(listOf("Summer special", "Mayo 2024", "Spring 2024")))
    }

    @Test
    fun aSignedInReaderIsNotOfferedBannersSellingIssues() {
        val c = app.applicationComponent
        // Built from the app component's own repositories, so it reads the same user state that
        // the lines below change.
        val storefront = StorefrontInteractorImpl(c.taldevexBackendRepository(), c.recommendationsRepository(),
            c.taldevexDatabaseRepository(), c.userManagerRepository(), c.calnovoAnalyticsRepository(),
            c.resourcesRepository(), c.configurationRepository(), c.provideNewsstandConverter())
        // Runs getStorefront blocking and collects the ids of every banner in all banner rows,
        // treating a null banner list as empty.
        fun bannerIds() = runBlocking { storefront.getStorefront() }
            .filterIsInstance<StorefrontBanners>().flatMap { it.banners.orEmpty() }.map { it.id }

        // Signed out, banners 1 and 2 both come back. After a user id and the USER session state
        // are set, only banner 2 remains.
        assertEquals(listOf(1L, 2L), bannerIds())
        c.userManagerRepository().setUserId(1)
        c.userManagerRepository().setUserSessionState(UserSessionState.USER)
        assertEquals(listOf(2L), bannerIds())
    }
}
