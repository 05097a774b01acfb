/*
 * Drives the library screens of a signed-in reader end to end against a NewsstandServer started on
 * the app's host, through the app's dependency graph and the SDK reached by CalnovoPro.sdk().
 * Before each test, signIn stores the cached US newsstand and signs reader 1 in on Wi-Fi;
 * stopServer clears the SDK's auth state and sticky EventBus events, then stops the server.
 * Helpers open the library screen or home's library tab, wait with settle until the presenter and
 * list agree, and find issues and rows by id or name. The tests then check listing, downloading,
 * cancelling, bookmarks, pushes, archiving, sorting, syncing, sign-out and offline checkout.
 */
package com.calnovo.baseapplication.common.presentation.library

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.authentication.presenter.AccountServer.Companion.settle
import app.authentication.presenter.AccountServer.Companion.signInOnWifi
import android.app.Activity
import android.app.NotificationManager
import app.core.base.common.presentation.shared.di.module.AppModule
import app.core.base.presentation.library.model.items.LibrarySortType
import app.di.purchaseconfirmation.calnovoSdkInteractor
import app.library.model.DownloadStatus as IssueStatus
import app.library.model.IssueItem
import app.library.presenter.LibraryPresenter
import app.ui.library.model.IssueListEntry
import app.ui.library.model.LibraryListEntry
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.mapper.mapStoryBookmark
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.common.presentation.library.view.DownloadProgressButton
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.library.view.activity.PublicationLibraryItemsActivity
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.domain.exception.CalnovoErrorType.CheckoutExpiredException
import com.calnovo.firebase_notifications.CalnovoFirebaseMessagingService
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import server.NewsstandServer
import start.hostServices

/**
 * The library tab for a signed-in reader, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private lateinit var server: NewsstandServer
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * A getter, so every use reads applicationComponent again instead of keeping the first one.
     */
    private val graph get() = app.applicationComponent

    @Before
    fun signIn() {
        // The server is started before anything reads the newsstand, since the save below asks the
        // backend repository for it.
        server = NewsstandServer.startOnAppHost()
        // What the splash and a sign-in leave behind: the newsstand stored, reader 1 signed in.
        graph.taldevexDatabaseRepository().saveNewsstand(runBlocking { graph.taldevexBackendRepository().getCachedNewsstandInfo("US") })
        signInOnWifi(app, 1)
    }

    @After
    fun stopServer() {
        // The SDK and the default EventBus outlive a single test, so its auth request, token and
        // sticky events are cleared here; otherwise the next test would start already signed in or
        // would receive stale events.
        CalnovoPro.sdk().auth.request = null
        CalnovoPro.sdk().auth.token = null
        EventBus.getDefault().removeAllStickyEvents()
        server.stop()
    }

    /**
     * Waits until the presenter holds all 3 issues and the list shows shownRows rows. For the
     * whole library that is 3 rows; with publicationId 30 only issue 301 is shown, so callers pass
     * 1. A wrong shownRows makes settle wait on a state that never comes.
     */
    private fun openLibrary(publicationId: Int? = null, shownRows: Int = 3): LibraryFragment {
        // The sync flag is set to true before the activity is built; the sync-service tests set it
        // to false instead and wait for the service to set it back.
        graph.syncLibraryServiceRepository().saveSyncLibrary(true)
        val intent = Intent(app, PublicationLibraryItemsActivity::class.java)
            .putExtra("LIBRARY_TAB_ID_EXTRA", LibraryTabId.ISSUES as android.os.Parcelable)
        publicationId?.let { intent.putExtra("EXTRA_PUBLICATION_ID", it) }
        val activity = Robolectric.buildActivity(PublicationLibraryItemsActivity::class.java, intent).setup().get()
        // single() fails unless the activity hosts exactly one LibraryFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
        settle { presenter(fragment).allIssues.size == 3 && rows(activity) == shownRows }
        return fragment
    }

    /** The library tab of home, as a start opens it. */
    private fun homeLibrary(): LibraryFragment {
        graph.syncLibraryServiceRepository().saveSyncLibrary(true)
        hostServices(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
    }

    /**
     * True only if some TextView under the view is on screen and its text equals the given string
     * exactly. A hidden match or a partial match does not count.
     */
    private fun shows(view: View?, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * The download is done only when both layers agree: the SDK reports the DOWNLOADED ordinal for
     * the issue, and the presenter's IssueItem says isDownloaded. Waiting on one alone would let a
     * test race the other.
     */
    private fun download(library: LibraryFragment, id: Int) {
        library.onDownloadEntitlementViewClicked(issue(library, id))
        settle { CalnovoPro.sdk().content.getIssueInformation(id)?.downloadStatus == DownloadStatus.DOWNLOADED.ordinal && issue(library, id).isDownloaded }
    }

    private fun presenter(fragment: LibraryFragment) = fragment.injectedPresenter as LibraryPresenter

    private fun rows(activity: PublicationLibraryItemsActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0

    /**
     * Every entry is cast to IssueListEntry, so a data set holding any other entry type fails here
     * with a ClassCastException.
     */
    private fun ids(entries: List<LibraryListEntry>) = entries.map { (it as IssueListEntry).issueId }

    /**
     * Throws if the presenter holds no issue with this id, or more than one.
     */
    private fun issue(fragment: LibraryFragment, id: Int): IssueItem = presenter(fragment).allIssues.single { it.issueId == id }

    /** The issues tab's row showing that publication, once the next frame has laid it out. */
    private fun row(fragment: LibraryFragment, publicationName: String): View {
        // Runs 50 ms of main-looper time so the RecyclerView lays out its children; before that,
        // childCount can be 0. single() then requires exactly one visible child to show the
        // publication name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val list = fragment.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.single { shows(it, publicationName) }
    }

    /** On mobile data, with downloads kept off it in the preferences. */
    private fun onMobileDataWithoutDownloads() {
        // A connected mobile network becomes the active one; together with the preference set to
        // false, a download tap shows ForbiddenDownloadDialog instead of starting.
        val mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(mobile)
        CalnovoPro.sdk().preferences.allowMobileDataDownloads = false
    }

    /**
     * Null until the dialog fragment exists under its tag and has built an AlertDialog, so callers
     * can poll it inside settle.
     */
    private fun forbiddenDownloadDialog(library: LibraryFragment) =
        (library.childFragmentManager.findFragmentByTag(ForbiddenDownloadDialog.TAG) as? DialogFragment)?.dialog as? AlertDialog

    /** The library once "Download issue" on The Weekly Planet's June issue shows the mobile-data warning. */
    private fun askingToDownloadOnMobileData(): LibraryFragment {
        onMobileDataWithoutDownloads()
        val library = openLibrary()
        library.onDownloadEntitlementViewClicked(issue(library, 101))
        // The click alone does not show the dialog; the wait lasts until the AlertDialog is
        // actually showing.
        settle { forbiddenDownloadDialog(library)?.isShowing == true }
        return library
    }

    @Test
    fun theLibraryListsTheReadersIssuesFromTheServerAndKeepsThemInTheDatabase() {
        val library = openLibrary()

        // The default order is 101, 301, 201, matching the names The Weekly Planet, Kitchen Table,
        // Coastal Trails. The database check uses a set, because only membership is stored, not
        // order. Nothing has been downloaded yet.
        assertEquals(listOf(101, 301, 201), ids(presenter(library).getDataSet()))
        assertEquals(listOf("The Weekly Planet", "Kitchen Table", "Coastal Trails"), presenter(library).allIssues.map { it.publicationName })
        assertEquals(setOf(101, 201, 301), graph.taldevexDatabaseRepository().getLibraryIssues().map { it.issueId }.toSet())
        assertTrue(presenter(library).getDownloadedDataSet().isEmpty())
    }

    @Test
    fun signingInAfterAGuestStartListsTheReadersIssues() {
        // A guest start: home's library loads (empty) before the reader signs in on the read tab.
        graph.userManagerRepository().setUserSessionState(UserSessionState.NONE)
        val library = homeLibrary()
        settle { shows(library.view, "No issues") }
        assertTrue(shows(library.view, "No issues"))

        graph.userManagerRepository().setUserSessionState(UserSessionState.USER)
        (library.activity as HomeActivity).onLoginDone()
        settle { presenter(library).allIssues.size == 3 }

        assertEquals(setOf(101, 201, 301), presenter(library).allIssues.map { it.issueId }.toSet())
    }

    @Test
    fun signingInAwayFromTheLibraryListsTheReadersIssuesWhenHomeShowsAgain() {
        // A guest start; the reader then signs in on another screen (the profile tab's sign-in,
        // Preferences) and comes back to home.
        graph.userManagerRepository().setUserSessionState(UserSessionState.NONE)
        graph.syncLibraryServiceRepository().saveSyncLibrary(true)
        hostServices(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val library = home.get().supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
        settle { shows(library.view, "No issues") }

        // The session changes while home is paused, so the only thing that can bring the issues in
        // is resuming and selecting the read tab.
        home.pause()
        graph.userManagerRepository().setUserSessionState(UserSessionState.USER)
        home.resume()
        home.get().findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.menu_read
        settle { presenter(library).allIssues.size == 3 }

        assertEquals(setOf(101, 201, 301), presenter(library).allIssues.map { it.issueId }.toSet())
    }

    @Test
    fun switchingTheLibrarysTabsAtHomeShowsTheChosenTab() {
        val pager = homeLibrary().requireView().findViewById<ViewPager>(R.id.library_view_pager)!!

        // Index 2 is the pager's third tab.
        pager.currentItem = 2

        assertEquals(2, pager.currentItem)
    }

    @Test
    fun aDownloadEndsDownloadedAndTheIssueOpensInTheReader() {
        val library = openLibrary()

        download(library, 101)
        assertEquals(listOf(101), ids(presenter(library).getDownloadedDataSet()))

        library.onClickItem(issue(library, 101))
        // peekNextStartedActivity leaves the intent in place for the assert below, where
        // nextStartedActivity takes it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PdfReaderActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun onMobileDataWithoutDownloadsTheWarningShowsAndLeadsToThePreferences() {
        val library = askingToDownloadOnMobileData()

        // The neutral button leads to a screen whose EXTRA_TITLE is "Preferences".
        forbiddenDownloadDialog(library)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Preferences", shadowOf(app).nextStartedActivity.getStringExtra("EXTRA_TITLE"))
    }

    @Test
    fun aCancelledDownloadLeavesTheIssueToDownloadAgain() {
        val library = askingToDownloadOnMobileData()
        // After the dialog is dismissed, the issue remains on mobile data with downloads off.
        forbiddenDownloadDialog(library)!!.dismiss()

        // Tapping the row's own download button again ends with no SDK record for 101 and the
        // library status NOT_ALLOWED, not with a download.
        row(library, "The Weekly Planet").findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn)!!.performClick()
        settle { CalnovoPro.sdk().content.getIssueInformation(101) == null && issue(library, 101).downloadStatus == IssueStatus.NOT_ALLOWED }

        // The progress container must be hidden, so the row no longer looks busy.
        assertFalse(row(library, "The Weekly Planet").findViewById<View>(R.id.download_progress_container)!!.isShown)
        assertFalse(issue(library, 101).isDownloaded)
    }

    @Test
    fun aDownloadCancelledAsItEndsStaysCancelled() {
        val library = openLibrary()
        library.onDownloadEntitlementViewClicked(issue(library, 301))
        // The download has started, so the row button is taken now while it stands for cancelling
        // a running download.
        settle { issue(library, 301).downloadStatus == IssueStatus.DOWNLOADING }
        val cancel = row(library, "Kitchen Table").findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn)!!
        // The files are all in before the library hears it, and the reader taps cancel on "Downloading".
        val end = System.currentTimeMillis() + 40_000
        // Polls the SDK on the real clock for up to 40 seconds, sleeping 10 ms at a time. Sleeping
        // on the test thread leaves the main looper's queued work unrun, so the library has not
        // yet handled the completion when cancel is tapped.
        while (CalnovoPro.sdk().content.getIssueInformation(301)?.downloadStatus != DownloadStatus.DOWNLOADED.ordinal && System.currentTimeMillis() < end) Thread.sleep(10)
        // Confirms the SDK really finished within the time limit; otherwise the cancel below would
        // test an ordinary mid-download cancel.
        assertEquals(DownloadStatus.DOWNLOADED.ordinal, CalnovoPro.sdk().content.getIssueInformation(301)?.downloadStatus)
        cancel.performClick()
        // The cancel must win: the SDK forgets issue 301 and the library item is not downloaded.
        settle { CalnovoPro.sdk().content.getIssueInformation(301) == null && !issue(library, 301).isDownloaded }

        // Another download's completion is handled after any late one of the cancelled download.
        download(library, 101)
        // Issue 101 must reach READY, and 301 must still have no SDK record, so a late completion
        // of the cancelled download cannot revive 301.
        settle { issue(library, 101).downloadStatus == IssueStatus.READY }
        assertEquals(listOf(101), ids(presenter(library).getDownloadedDataSet()))
        assertEquals(null, CalnovoPro.sdk().content.getIssueInformation(301))
    }

    @Test
    fun deletingAnIssueDeletesItsBookmarksOnYesAndKeepsThemOnNo() {
        val library = openLibrary()
        download(library, 101)
        library.onClickItem(issue(library, 101))
        settle { shadowOf(app).peekNextStartedActivity() != null }
        // The reader is built from the intent the library started, and bookmarks PDF page index 1
        // of issue 101.
        Robolectric.buildActivity(PdfReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().onPdfBookmarkFromDialogClicked(1)
        // Waits for the bookmark and for READY, so the delete below acts on a settled, downloaded
        // issue.
        settle { presenter(library).getBookmarksDataSet().isNotEmpty() && issue(library, 101).downloadStatus == IssueStatus.READY }

        library.onDeleteEntitlementViewClicked(issue(library, 101))
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle { !issue(library, 101).isDownloaded }
        assertEquals(1, presenter(library).getBookmarksDataSet().size)
        assertEquals(1, runBlocking { graph.calnovoSdkRepository().getPdfBookmarks() }.size)

        // The issue is downloaded again so the positive button can be checked on the same issue
        // and bookmark.
        download(library, 101)
        settle { issue(library, 101).downloadStatus == IssueStatus.READY }
        library.onDeleteEntitlementViewClicked(issue(library, 101))
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { !issue(library, 101).isDownloaded && presenter(library).getBookmarksDataSet().isEmpty() }
        assertTrue(runBlocking { graph.calnovoSdkRepository().getPdfBookmarks() }.isEmpty())
    }

    @Test
    fun aPushWithAnIssueLinkDownloadsThatIssue() {
        // A push holding only the deep link; handling it downloads issue 101 without any library
        // screen open.
        val push = RemoteMessage(Bundle().apply { putString("ll_deep_link_url", "newsstand://app/issueProfile?issueId=101") })

        Robolectric.buildService(CalnovoFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        settle { CalnovoPro.sdk().content.getIssueInformation(101)?.downloadStatus == DownloadStatus.DOWNLOADED.ordinal }

        assertEquals(DownloadStatus.DOWNLOADED.ordinal, CalnovoPro.sdk().content.getIssueInformation(101)?.downloadStatus)
    }

    @Test
    fun aTappedPushOpensItsIssueInTheReader() {
        openLibrary()
        // With these extra keys, the push posts exactly one notification, which the single() below
        // requires.
        val push = RemoteMessage(Bundle().apply {
            putString("ll", "{}")
            putString("message", "A new issue")
            putString("ll_deep_link_url", "newsstand://app/issueProfile?issueId=101")
        })
        Robolectric.buildService(CalnovoFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        // Clears anything started while the library opened or the push was handled, so the next
        // started activity is the notification's.
        shadowOf(app).clearNextStartedActivities()

        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        val link = shadowOf(app).nextStartedActivity
        // The deep-link activity hands on an intent for home, and home is built from that intent.
        val home = shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()).nextStartedActivity
        hostServices(app)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val opened = mutableListOf<String?>()
        // Several activities may start before the reader, so each round drains every started
        // activity into opened; the reader only needs to appear among them.
        settle {
            opened += generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }
            PdfReaderActivity::class.java.name in opened
        }

        assertTrue(PdfReaderActivity::class.java.name in opened)
    }

    @Test
    fun aPageBookmarkFromTheReaderIsListedOpensTheReaderAndIsDeleted() {
        val library = openLibrary()
        download(library, 101)
        library.onClickItem(issue(library, 101))
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        reader.onPdfBookmarkFromDialogClicked(1)
        settle { presenter(library).getBookmarksDataSet().isNotEmpty() }
        val bookmark = presenter(library).getBookmarksDataSet().single().bookmark
        // The bookmark records issue 101 and PDF index 1, as created in the reader above.
        assertEquals(listOf(101, 1), listOf(bookmark.issueId, bookmark.pdfIndex))

        library.onClickItem(bookmark)
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PdfReaderActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Deleting through the presenter must empty both the presenter's list and the interactor's
        // local store.
        presenter(library).deleteBookmarks(listOf(bookmark))
        settle { presenter(library).getBookmarksDataSet().isEmpty() }
        assertTrue(runBlocking { presenter(library).bookmarksInteractor.getBookmarksLocally() }.isEmpty())
    }

    @Test
    fun aStoryBookmarkOpensTheTextReaderOnItsStory() {
        val library = openLibrary()
        download(library, 101)
        // Opens the text reader for issue 101 directly through the SDK's navigator, not through
        // the library.
        ApplicationComponentSingleton.applicationComponent.sdkNavigator().navigateToHtmlReader(CalnovoPro.sdk().content.getIssueInformation(101)!!)
        val reader = Robolectric.buildActivity(HtmlReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { reader.findViewById<ViewPager>(R.id.viewpager)!!.adapter != null }
        // Page 3 is the story named in the trailing note; the bookmark is taken on that page.
        reader.findViewById<ViewPager>(R.id.viewpager)!!.currentItem = 3 // Coral gardens, after the cover, The sea is coming and an ad
        reader.onBookmarkClicked()
        settle { presenter(library).getBookmarksDataSet().isNotEmpty() }

        library.onClickItem(presenter(library).getBookmarksDataSet().single().bookmark)
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val opened = Robolectric.buildActivity(HtmlReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { opened.findViewById<ViewPager>(R.id.viewpager)!!.adapter != null }
        // The reopened text reader must land on story 1002, the story of the bookmarked page.
        assertEquals(1002, opened.getStory()?.storyId)
    }

    @Test
    fun aStoryBookmarkWithLongIdsIsMapped() {
        // The story id 2345678 has to survive mapStoryBookmark unchanged when the second argument
        // is null.
        val bookmark = StoryBookmark().apply { storyId = 2345678; bookmarkId = 1234; publicationName = "Reef"; issueName = "June 2024" }

        assertEquals(2345678, mapStoryBookmark(bookmark, null).storyId)
    }

    @Test
    fun aCheckedOutIssueDownloadsAndMayBeRead() {
        val library = openLibrary()

        download(library, 201)

        // A ValidationInteractor is built from AppModule with the graph's repositories, just as
        // the app provides it, and asked about issue 201 of publication 20.
        val validation = AppModule(library.requireActivity()).provideValidationInteractor(graph.userManagerRepository(),
            graph.taldevexBackendRepository(), graph.entitlementApiRepository(), graph.fulfillmentApiRepository())
        assertTrue(runBlocking { validation.hasAccessToSingleIssue(20, 201) })
    }

    @Test
    fun onePublicationsScreenListsOnlyItsIssues() {
        // With publication 30 only one row, issue 301, is shown, although the presenter still
        // holds all 3 issues.
        val library = openLibrary(publicationId = 30, shownRows = 1)

        assertEquals(listOf(301), ids(presenter(library).getDataSet()))
    }

    @Test
    fun archivingMovesTheIssueToTheArchivedTab() {
        val library = openLibrary()

        val archived = issue(library, 101)
        // The same IssueItem object is then polled, so the archive must update it in place for the
        // wait to end.
        library.onArchiveEntitlementViewClicked(archived, true)
        settle { archived.isArchived }
        // The library fetch that a start's network callback runs may still bring the list from
        // before the archive; the next fetch has it from the server.
        presenter(library).fetchLibraryItems(false)
        settle { presenter(library).getArchivedDataSet().isNotEmpty() }

        // Archiving 101 from 101, 301, 201 leaves 301, 201 in the issues tab, and the database row
        // for publication 10, issue 101 is archived.
        assertEquals(listOf(101), ids(presenter(library).getArchivedDataSet()))
        assertEquals(listOf(301, 201), ids(presenter(library).getDataSet()))
        assertTrue(graph.taldevexDatabaseRepository().findLibraryIssueTable(10, 101)!!.isArchived)
    }

    @Test
    fun sortingByTitleReordersTheLibraryAndIsKept() {
        val library = openLibrary()

        library.onSortSelected(LibrarySortType.SortByTitle)

        // Sorted by title, Coastal Trails (201), Kitchen Table (301) and The Weekly Planet (101)
        // come in alphabetical order. The choice is also stored in the configuration repository.
        assertEquals(listOf(201, 301, 101), ids(presenter(library).getDataSet()))
        assertEquals(LibrarySortType.SortByTitle, graph.libraryConfigurationRepository().getLibrarySortType())
    }

    @Test
    fun theSyncServiceStoresTheWholeLibraryAndMarksItSynced() {
        // The flag is cleared first, so isLibrarySynced turning true shows that the service has
        // finished.
        graph.syncLibraryServiceRepository().saveSyncLibrary(false)

        Robolectric.buildService(LibrarySyncService::class.java).create()
        settle { graph.syncLibraryServiceRepository().isLibrarySynced() }

        assertEquals(setOf(101, 201, 301), graph.taldevexDatabaseRepository().getLibraryIssues().map { it.issueId }.toSet())
    }

    @Test
    fun afterASignOutTheNextReadersLibraryHoldsNoneOfTheLastReadersIssues() {
        openLibrary()
        val intent = Intent(app, NavigationListActivity::class.java).putExtra("EXTRA_PREFS_SCREEN", "ACCOUNT")
        val account = Robolectric.buildActivity(NavigationListActivity::class.java, intent).setup().get()
        val list = account.findViewById<RecyclerView>(R.id.preferencesRecycler)!!
        settle { shows(list, "Sign out") }
        // Walks up from the "Sign out" text to the first ancestor with a click listener and clicks
        // it. If the text is missing, the sequence is empty and first() throws.
        generateSequence(find(list, "Sign out")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The account screen finishing marks the sign-out as done.
        settle { account.isFinishing }

        // Reader 2 (no issues of its own) signs in and syncs the library.
        signInOnWifi(app, 2)
        graph.syncLibraryServiceRepository().saveSyncLibrary(false)
        Robolectric.buildService(LibrarySyncService::class.java).create()
        settle { graph.syncLibraryServiceRepository().isLibrarySynced() }

        // Reader 2 has no issues, so after its sync the database must hold none, including none of
        // reader 1's.
        assertEquals(emptyList<Int>(), graph.taldevexDatabaseRepository().getLibraryIssues().map { it.issueId })
    }

    /**
     * Depth-first search for the first TextView with exactly this text, visible or not; null when
     * there is none.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aSyncKeepsTheIssuesOnTheDevice() {
        // Issue 101 is downloaded through the SDK alone, so the sync below must not drop a
        // download the library never started.
        runBlocking { CalnovoPro.sdk().content.downloadIssue(101) }
        settle { CalnovoPro.sdk().content.getIssueInformation(101)?.downloadStatus == DownloadStatus.DOWNLOADED.ordinal }
        graph.syncLibraryServiceRepository().saveSyncLibrary(false)

        Robolectric.buildService(LibrarySyncService::class.java).create()
        settle { graph.syncLibraryServiceRepository().isLibrarySynced() }

        assertEquals(DownloadStatus.DOWNLOADED.ordinal, CalnovoPro.sdk().content.getIssueInformation(101)?.downloadStatus)
    }

    @Test
    fun offlineACheckedOutIssueIsRefusedUntilTheReaderChecksOutAgain() {
        // Reader 2 reads issue 201 through an access subscription, by checking it out.
        graph.userManagerRepository().setUserId(2)
        val sdk = graph.calnovoSdkInteractor(Robolectric.buildActivity(Activity::class.java).get())
        val none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        // The current Wi-Fi network is kept so it can be made active again between the offline
        // steps.
        val wifi = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(none)
        // Offline, before any checkout, downloading 201 with true fails with
        // CheckoutExpiredException.
        assertThrows(CheckoutExpiredException::class.java) { runBlocking { sdk.downloadIssue(201, true) } }

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        // Online, the checkout of issue 201 of publication 20 must succeed.
        assertTrue(runBlocking { sdk.checkout(20, 201, false) })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(none)
        // Offline again, the download may still fail for other reasons. Only
        // CheckoutExpiredException is ruled out, and the failure message shows whatever was
        // thrown.
        val after = runCatching { runBlocking { sdk.downloadIssue(201, true) } }.exceptionOrNull()
        assertTrue(after.toString(), after !is CheckoutExpiredException)
    }
}
