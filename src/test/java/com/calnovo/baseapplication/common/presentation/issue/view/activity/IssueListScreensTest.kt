package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.AccountServer
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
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

/**
 * The issue list and table of contents screens, started in the app's own graph against the server
 * stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class IssueListScreensTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication()

    init {
        NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(app), NewsstandDatabaseConverter())
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }

    @After
    fun stopServer() = server.stop()

    private inline fun <reified T : android.app.Activity> start(extras: Intent.() -> Unit) =
        Robolectric.buildActivity(T::class.java, Intent(app, T::class.java).apply(extras)).setup().get()

    @Test
    fun theTableOfContentsListsTheStoriesAndATapOpensTheStory() {
        val screen = start<TocListActivity> {
            putExtra("EXTRA_ISSUE_ID", 101)
            putExtra("EXTRA_PUBLICATION_ID", 10)
        }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AccountServer.settle { list.adapter!!.itemCount == 2 }
        assertTrue("the stories are listed on screen", list.isShown)
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        AccountServer.settle { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertTrue(opened!!.component!!.className in
            listOf(ArticleReaderActivity::class.java.name, PreviewArticleReaderActivity::class.java.name))
    }
}
