/*
 * Opens MagazineProfileActivity the way Navigator starts it from a bare host activity, for readers
 * signed in against a NewsstandServer. It then checks the issue title, the single-issue button's
 * label, and what tapping the button, a story or the recent issues' view-all starts. @Before
 * starts the server, stores the newsstand it serves for "US" and signs in reader 1. @After clears
 * the SDK's auth request and token and all sticky EventBus events before stopping the server, so
 * none of it carries into the next test. open waits for issue_name to be filled, because only ids
 * are known until the server answers.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.settle
import app.authentication.presenter.AccountServer.Companion.signInOnWifi
import app.core.base.common.presentation.issue.model.IssueView
import app.navigation.Navigator
import app.resources.extensions.bundle.Bundle2
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * The issue profile as the app opens it, for reader 1 (who owns issue 101 of publication 10, not
 * 102), against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineProfileActivityTest {

    private lateinit var server: NewsstandServer
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * A getter, so each use reads the application's component at that moment.
     */
    private val graph get() = app.applicationComponent

    @Before
    fun signIn() {
        server = NewsstandServer.startOnAppHost()
        // Fetches the server's cached newsstand info for "US" and saves it, so screens find a
        // stored newsstand.
        graph.taldevexDatabaseRepository().saveNewsstand(runBlocking { graph.taldevexBackendRepository().getCachedNewsstandInfo("US") })
        signInOnWifi(app, 1)
    }

    @After
    fun stopServer() {
        CalnovoPro.sdk().auth.request = null
        CalnovoPro.sdk().auth.token = null
        EventBus.getDefault().removeAllStickyEvents()
        server.stop()
    }

    /** Opened as home opens an issue: only the ids are known before the server answers. */
    private fun open(issueId: Int): MagazineProfileActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigator receives only an IssueView holding ids; the intent it starts on the host is
        // handed to the profile unchanged.
        Navigator(host).navigateToIssueDetail(null, Bundle2("EXTRA_ISSUE_VIEW" to IssueView(issueId, 10, null, null)))
        val profile = Robolectric.buildActivity(MagazineProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { profile.findViewById<TextView>(R.id.issue_name)!!.text.isNotEmpty() }
        return profile
    }

    private fun button(profile: Activity) = profile.findViewById<TextView>(R.id.single_issue_button)!!

    /** The single-issue button's label once the entitlement check has answered. */
    private fun buttonShows(profile: Activity, label: Int) {
        settle { button(profile).text == app.getString(label) }
        // Compared as a String, so the assertion reports the label actually shown.
        assertEquals(app.getString(label), button(profile).text.toString())
    }

    @Test
    fun anOwnedIssueShowsItsDetailsAndReadOpensTheReader() {
        val profile = open(101)
        assertEquals("June 2024", profile.findViewById<TextView>(R.id.issue_name)!!.text.toString())
        buttonShows(profile, R.string.read_button)

        button(profile).performClick()
        // peek leaves the intent queued, so the next line can take it with nextStartedActivity.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PdfReaderActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aSignedOutReaderSignsInFirstAndBackOnTheProfileCanRead() {
        // Switched to NONE before the profile opens, so the button offers buying.
        graph.userManagerRepository().setUserSessionState(UserSessionState.NONE)
        val profile = open(101)
        buttonShows(profile, R.string.buy_button)

        button(profile).performClick()
        // Sign-in must be started for a result and carry sign_in set to true.
        val signIn = shadowOf(profile).nextStartedActivityForResult
        assertEquals(true, signIn.intent.getBooleanExtra("sign_in", false))

        // The session becomes USER before RESULT_OK is delivered, so the profile sees a signed-in
        // reader when it handles the result.
        graph.userManagerRepository().setUserSessionState(UserSessionState.USER)
        shadowOf(profile).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        buttonShows(profile, R.string.read_button)
    }

    @Test
    fun aSubscriberIsOfferedReadingAllYouCanWithNoSubscriptionPrice() {
        // Signs in reader 2 after @Before has signed in reader 1.
        signInOnWifi(app, 2)
        val profile = open(102)
        val price = profile.findViewById<View>(R.id.subscribe_price)!!
        // The test ends on this condition: the read-all button is shown and the subscription price
        // is not.
        settle { profile.findViewById<View>(R.id.read_aycr_button)!!.isShown && !price.isShown }
    }

    @Test
    fun aStoryInThisIssueOpensItsPreview() {
        val profile = open(102)
        // recycler_view is looked up inside toc_list, so a list with the same id elsewhere in the
        // layout cannot match.
        val stories = profile.findViewById<View>(R.id.toc_list)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A child count above zero means at least one story row has been laid out and can be
        // clicked.
        settle { stories.childCount > 0 }

        stories.getChildAt(0).performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PreviewArticleReaderActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun recentIssuesViewAllListsThePublicationsIssues() {
        hostServices(app)
        val profile = open(102)
        val recent = profile.findViewById<View>(R.id.recent_issues_recyclerview)!!
        settle { recent.isShown }

        recent.findViewById<View>(R.id.tv_view_all)!!.performClick()
        // The view-all intent is taken from the application's queue, not the profile's, and is
        // used to build the issue list.
        val issues = Robolectric.buildActivity(PublicationIssueListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { "June 2024" in texts(issues.findViewById(R.id.recyclerView)!!) }
    }
}
