/*
 * Opens category and campaign issue lists with the intent extras their callers use, while a local
 * newsstand server answers on the app's host. The init block saves a current newsstand and calls
 * hostServices before any activity is built. The filter check opens the filter sheet, enters its
 * language page, picks Spanish and applies, then waits for Summer special to leave the list. The
 * campaign check requires that, of the known issue titles, only Summer special appears. texts, tap
 * and find all search the view tree by exact text.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.settle
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterBottomSheet
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer
import start.hostServices
import java.time.Duration

/**
 * C5: a category's issues, opened as the categories screen opens it, and narrowed by the filter
 * sheet; a campaign's issues; against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryIssueListTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    init {
        app.applicationComponent.taldevexDatabaseRepository()
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        hostServices(app)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theCategoryListsItsIssuesAndTheLanguageFilterNarrowsThem() {
        val screen = Robolectric.buildActivity(CategoryIssueListActivity::class.java,
            Intent(app, CategoryIssueListActivity::class.java)
                .putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "1").putExtra("EXTRA_LIST_TITLE", "News")
        ).setup().get()
        settle { "Summer special" in texts(screen.window.decorView) }

        // The filter sheet is shown as a fragment, so the looper is idled before the sheet is
        // looked up by its tag.
        screen.findViewById<View>(R.id.toolbar_action_filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag(FilterBottomSheet.TAG) as FilterBottomSheet
        tap(sheet.requireView(), "Language")
        // Tapping Language pushes a page on the sheet's child fragment manager. Waiting for one
        // back-stack entry ensures the language options exist before Spanish is tapped.
        settle { sheet.childFragmentManager.backStackEntryCount == 1 }
        tap(sheet.requireView(), "Spanish")
        tap(sheet.requireView(), "Apply")

        // The assertion repeats the wait's condition, so the check fails if the wait ended without
        // the title leaving.
        settle { "Summer special" !in texts(screen.window.decorView) }
        assertFalse("Summer special" in texts(screen.window.decorView))
    }

    @Test
    fun theCampaignListShowsOnlyTheCampaignsPublications() {
        val screen = Robolectric.buildActivity(CampaignIssueListActivity::class.java,
            Intent(app, CampaignIssueListActivity::class.java).putExtra("EXTRA_CAMPAIGN_CODE", "PLANETTRIAL")
        ).setup().get()
        settle { "Summer special" in texts(screen.window.decorView) }

        // Only texts listed in ISSUES are kept, so other texts in the recycler view do not affect
        // the comparison, while the other known issues must be absent.
        assertEquals(listOf("Summer special"), texts(screen.findViewById(R.id.recyclerView)!!).filter { it in ISSUES })
    }

    /**
     * Unlike find, this skips any view that is not VISIBLE, together with its whole subtree, so
     * hidden rows do not count.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view showing the text, or the row holding it. */
    private fun tap(root: View, text: String) {
        // Runs main-looper tasks due within one second before searching. If the text is missing,
        // the error lists every visible text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var view: View? = find(root, text) ?: error(texts(root).toString())
        // The matched TextView may not take clicks, so parents are climbed to the first view with
        // a click listener. If none has one, the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        /**
         * The known issue titles that the campaign check filters the list's texts against.
         */
        val ISSUES = listOf("Summer special", "Spring 2024", "Mayo 2024")
    }
}
