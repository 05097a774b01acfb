/*
 * Starts TocListActivity and IssueListActivity against a NewsstandServer and checks two things:
 * that a table-of-contents entry opens an article reader, and that the latest-issues list reached
 * through Navigator shows the expected issue titles. Init stores a newsstand through a
 * NewsstandsDatabaseRepositoryImpl built over the application context, not through the app
 * component. The server is one per test instance and is stopped in @After. Asynchronous loads are
 * waited for with AccountServer.settle before the screens are inspected.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.AccountServer
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer
import start.hostServices
import app.authentication.presenter.AccountServer.Companion.texts

/**
 * The issue list and table of contents screens, started in the app's own graph against the server
 * stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class IssueListScreensTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Writes directly through a repository over DatabaseHelper2, so the screens find a stored
        // newsstand when they start.
        NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(app), NewsstandDatabaseConverter())
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Reified T lets one helper build any activity; the extras lambda runs on the intent before
     * Robolectric creates the activity with it.
     */
    private inline fun <reified T : android.app.Activity> start(extras: Intent.() -> Unit) =
        Robolectric.buildActivity(T::class.java, Intent(app, T::class.java).apply(extras)).setup().get()

    @Test
    fun theTableOfContentsListsTheStoriesAndATapOpensTheStory() {
        val screen = start<TocListActivity> {
            putExtra("EXTRA_ISSUE_ID", 101)
            putExtra("EXTRA_PUBLICATION_ID", 10)
        }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // A count of 2 means both stories of issue 101 have arrived from the server.
        AccountServer.settle { list.adapter!!.itemCount == 2 }
        assertTrue("the stories are listed on screen", list.isShown)
        // Measuring and laying the list out at 480 by 1600 makes it bind item views; without a
        // layout pass, findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        // The intent is captured inside the condition, because nextStartedActivity removes it from
        // the queue.
        AccountServer.settle { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        // Either reader class is accepted; the test checks only that a reader opens.
        assertTrue(opened!!.component!!.className in
            listOf(ArticleReaderActivity::class.java.name, PreviewArticleReaderActivity::class.java.name))
    }

    /** Reader 1 follows Coastal Trails only; the shop's "Latest issues" still lists every publication's latest issue. */
    @Test
    fun aSignedInReadersLatestIssuesListIsTheListNotTheFollows() {
        hostServices(app)
        // A bare Activity serves as host; the intent Navigator starts is read back from its shadow
        // and used to build the list screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(host).navigateToIssueList("storefront_list_02", "Latest issues", "issue", 0, 1L)
        val screen = Robolectric.buildActivity(IssueListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for one title, then checks that all three are present.
        AccountServer.settle { "Mayo 2024" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("Summer special", "Spring 2024", "Mayo 2024")))
    }
}
