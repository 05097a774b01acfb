/*
 * Drives HomeActivity through the real application component against a NewsstandServer. It checks
 * the default shop tab and its storefront, banner filtering for signed-in readers, the bottom
 * bar's icons and labels, the tab extra, deep-link starts, the signed-out read tab and the
 * sign-out round trip. JUnit builds a new instance per test. Each instance starts its own server
 * at construction and stops it in @After. Its init saves a newsstand and calls hostServices before
 * any activity starts. Helpers start home, read the selected tab, collect shown views and drain
 * the started intents. Content loaded from the server is waited for with AccountServer.settle
 * before assertions read it.
 */
package com.calnovo.baseapplication.common.presentation.home

import android.content.Intent
import android.net.Uri
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.authentication.presenter.AccountServer
import app.domain.interactor.StorefrontInteractorImpl
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import kotlinx.coroutines.runBlocking
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import app.settings.profile.NavigationListFragment
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.NewsstandServer
import start.hostServices
import app.authentication.presenter.AccountServer.Companion.texts

/**
 * Home through the app's own graph, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    init {
        // What the splash stores before it opens home: the current newsstand.
        app.applicationComponent.taldevexDatabaseRepository()
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        hostServices(app)
    }

    @After
    fun stop() = server.stop()

    /**
     * The default intent carries no extras, so home chooses its own starting tab.
     */
    private fun start(intent: Intent = Intent(app, HomeActivity::class.java)) =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    /**
     * Returns the bottom bar's selected menu item id; the !! fails the test if the layout no
     * longer has bottom_bar.
     */
    private fun HomeActivity.tab() = findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)!!.selectedItemId

    /** A phone tall enough for the banner and both lists. */
    @Test
    @Config(qualifiers = "h640dp")
    fun homeOpensOnTheShopShowingTheServersStorefront() {
        val home = start()
        // The storefront arrives from the server asynchronously, so the test waits for the
        // "Publications" heading before reading all texts.
        AccountServer.settle { texts(home.window.decorView).contains("Publications") }

        assertEquals(R.id.menu_shop, home.tab())
        assertTrue(texts(home.window.decorView).containsAll(listOf("Latest issues", "Publications")))
    }

    @Test
    fun aSignedInReaderIsNotOfferedBannersSellingIssues() {
        // Builds StorefrontInteractorImpl directly from the component's repositories, so
        // getStorefront can be called without any screen.
        val c = app.applicationComponent
        val storefront = StorefrontInteractorImpl(c.taldevexBackendRepository(), c.recommendationsRepository(),
            c.taldevexDatabaseRepository(), c.userManagerRepository(), c.calnovoAnalyticsRepository(),
            c.resourcesRepository(), c.configurationRepository(), c.provideNewsstandConverter())
        // Collects banner ids from every StorefrontBanners section in order; a section whose
        // banners is null counts as empty.
        fun bannerIds() = runBlocking { storefront.getStorefront() }
            .filterIsInstance<StorefrontBanners>().flatMap { it.banners.orEmpty() }.map { it.id }

        // Signed out, the server's storefront gives banners 1 and 2. After user 1 is set with
        // session USER, only 2 is left, so banner 1 is dropped for signed-in readers.
        assertEquals(listOf(1L, 2L), bannerIds())
        c.userManagerRepository().setUserId(1)
        c.userManagerRepository().setUserSessionState(UserSessionState.USER)
        assertEquals(listOf(2L), bannerIds())
    }

    @Test
    fun everyTabShowsItsOwnIconAndItsLabelAndATapOnTheLabelOpensIt() {
        val home = start()
        val bar = home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)!!

        // Counts the distinct constant states of the menu icons. Five means no two tabs share a
        // drawable; an item with no icon is dropped by mapNotNull and lowers the count.
        assertEquals(5, (0 until bar.menu.size()).mapNotNull { bar.menu.getItem(it).icon?.constantState }.distinct().size)
        for (label in listOf("Explore", "Search", "My library", "Profile", "Store")) {
            // first throws when no shown TextView carries the label, so a hidden or renamed label
            // fails here.
            val shown = shownViews(bar).first { it is TextView && it.text.toString() == label }
            // Climbs from the label through its parents to the first clickable view, so the test
            // proves that a tap landing on the label's area selects the tab.
            generateSequence(shown) { it.parent as? View }.first { it.isClickable }.performClick()
            // The selected item's title must equal the label that was tapped.
            assertEquals(label, bar.menu.findItem(home.tab()).title)
        }
    }

    /**
     * Depth-first list of the views that are shown. A view that is not shown drops its whole
     * subtree, which is consistent because isShown is false under a hidden ancestor; for example,
     * a gone group with three children adds nothing.
     */
    private fun shownViews(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theTabExtraOpensThatTab() {
        val home = start(Intent(app, HomeActivity::class.java).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search))

        assertEquals(R.id.menu_search, home.tab())
    }

    /**
     * Builds DeepLinkActivity for the link and starts home with exactly the intent it produced.
     * The newsstand saved in init sends the link straight to home.
     */
    private fun startFromLink(link: String) =
        start(shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()).nextStartedActivity)

    /** The activities started since the last call. */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    @Config(qualifiers = "h640dp")
    fun aSubscriptionLinkOnAColdStartOpensTheShopAndThePublicationsIssues() {
        // The publicationId 10 in the link is expected to reach PublicationIssueListActivity as
        // EXTRA_PUBLICATION_ID.
        val home = startFromLink("newsstand://app/subscription?publicationId=10")
        AccountServer.settle { texts(home.window.decorView).contains("Publications") }

        assertEquals(R.id.menu_shop, home.tab())
        assertTrue(texts(home.window.decorView).containsAll(listOf("Latest issues", "Publications")))
        // single fails if the issue list was started zero times or more than once among the
        // intents drained by started.
        val list = started().single { it.component?.className == PublicationIssueListActivity::class.java.name }
        assertEquals(10, list.getIntExtra("EXTRA_PUBLICATION_ID", 0))
    }

    @Test
    fun aFeaturedArticleLinkEndsOnThatArticle() {
        // The returned home activity is not needed; only the activities started afterwards are
        // collected.
        startFromLink("newsstand://app/featuredArticle?issueId=201&articleId=2001")
        // Every activity started while settling is collected here. The final assertion requires
        // the preview reader to be the only one, so no intermediate screen may open on the way.
        val opened = mutableListOf<String?>()
        AccountServer.settle {
            opened += started().map { it.component?.className }
            PreviewArticleReaderActivity::class.java.name in opened
        }

        assertEquals(listOf(PreviewArticleReaderActivity::class.java.name), opened)
    }

    @Test
    fun theReadTabShowsTheSignInOverlayWhenSignedOut() {
        // Init signs no one in, so the read tab meets a signed-out reader.
        val home = start()
        home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.menu_read
        AccountServer.settle { home.supportFragmentManager.findFragmentByTag("SIGN_IN_TAG") != null }

        assertEquals(R.id.menu_read, home.tab())
        val overlay = home.supportFragmentManager.findFragmentByTag("SIGN_IN_TAG")!!
        assertTrue(overlay.isVisible)
        // Opaque, and below the toolbar, whose title stays readable.
        assertEquals(PixelFormat.OPAQUE, overlay.requireView().background.opacity)
        // The overlay's top, in window coordinates, must be at or below the toolbar's bottom,
        // which is its top plus its height.
        val top = IntArray(2).also { overlay.requireView().getLocationInWindow(it) }[1]
        val toolbar = home.findViewById<View>(R.id.toolbar)!!
        assertTrue(top >= IntArray(2).also { toolbar.getLocationInWindow(it) }[1] + toolbar.height)
    }

    @Test
    fun theProfileTabShowsTheSignOutAsSoonAsTheAccountScreenCloses() {
        // The reader is signed in before home starts, so the profile tab offers the "Account" row.
        app.applicationComponent.userManagerRepository().apply { userId = 1; setUserSessionState(UserSessionState.USER) }
        val home = start()
        home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.menu_account
        // single fails if the account tab hosts zero or several NavigationListFragments.
        val profile = home.supportFragmentManager.fragments.filterIsInstance<NavigationListFragment>().single().requireView()
        AccountServer.settle { "Account" in texts(profile) }
        tap(profile, "Account")

        val request = shadowOf(home).nextStartedActivityForResult
        // As on a device, a result comes back only to a screen that asked for one.
        assertTrue(request.requestCode >= 0)
        val opened = request.intent
        // The account screen is built by hand from the intent home started, since Robolectric does
        // not launch it.
        val account = Robolectric.buildActivity(NavigationListActivity::class.java, opened).setup().get()
        AccountServer.settle { "Sign out" in texts(account.window.decorView) }
        tap(account.window.decorView, "Sign out")
        AccountServer.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AccountServer.settle { account.isFinishing }
        // Robolectric does not route results between activities, so the account screen's result
        // code and data are handed to home by hand.
        shadowOf(home).receiveResult(opened, shadowOf(account).resultCode, shadowOf(account).resultIntent)

        // After the result, the profile offers "Sign in" and no longer lists "Account".
        AccountServer.settle { "Sign in" in texts(profile) }
        assertTrue("Account" !in texts(profile))
    }

    /**
     * Like the tab test, but climbs from the text to the first view that has an OnClickListener
     * rather than the first clickable one.
     */
    private fun tap(root: View, text: String) = generateSequence(shownViews(root).first { it is TextView && it.text.toString() == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()
}
