/*
 * Tests the reader SDK end to end against a NewsstandServer. Before each test the setup starts a
 * server, reports Wi-Fi, initialises the SDK against that server with bookmarks on and mobile-data
 * downloads off, signs in user 1 and registers one listener. The listener writes into progress and
 * ended. download() blocks until ended is set, so file checks and readers run only after a
 * download has stopped one way or another. Reader tests call the SDK, take the intent it left on
 * the application shadow, build that activity themselves and poll its views with awaitUntil.
 */
package com.calnovo.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.authentication.presenter.AccountServer.Companion.settle as awaitUntil
import app.data.repository.sdk.SdkRepositoryImpl
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.common.EXTRA_ISSUE_INFORMATION
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.PdfReaderControl
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import server.NewsstandServer

/**
 * The reader SDK against the server stand-in: downloading an issue, opening it in both modes, and
 * its rules.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderSdkTest {

    /**
     * Assigned in initializeSdk before each test and stopped in stopServer after it.
     */
    private lateinit var server: NewsstandServer
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every progress value in the order reported; one test checks that they never decrease and end
     * at 1.
     */
    private val progress = mutableListOf<Float>()
    /**
     * Name of the last terminal event. It stays null until a pause, stop, completion or error,
     * which is what download() and the cancel test wait on.
     */
    private var ended: String? = null

    /**
     * Events for any publication and issue id are recorded alike; each test downloads one issue at
     * a time, so the ids are not checked.
     */
    private val listener = object : DownloaderListener {
        override fun onIssueStarted(publicationId: Int, issueId: Int) = Unit
        override fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float) {
            this@ReaderSdkTest.progress.add(progress)
        }
        override fun onIssuePaused(publicationId: Int, issueId: Int) {
            ended = "paused"
        }
        override fun onIssueStopped(publicationId: Int, issueId: Int) {
            ended = "stopped"
        }
        override fun onIssueCompleted(publicationId: Int, issueId: Int) {
            ended = "completed"
        }
        override fun onIssueError(publicationId: Int, issueId: Int, exception: CalnovoException) {
            ended = "error"
        }
    }

    @Before
    fun initializeSdk() {
        // The SDK gets this server's address from baseUrl() below.
        server = NewsstandServer.start(0)
        // Wi-Fi by default so downloads may run; tests that exercise the mobile-data rule call
        // network() again with TYPE_MOBILE.
        network(ConnectivityManager.TYPE_WIFI)
        // allowMobileDataDownloads(false) is the rule the mobile-data tests hit;
        // enableBookmark(true) is set for the bookmark test.
        CalnovoPro.initialize(
            context,
            CalnovoApiConfiguration("placeholder", "placeholder", 1, 1, 1, server.baseUrl()),
            CalnovoConfiguration.Builder(context).enableBookmark(true).allowMobileDataDownloads(false).build(),
            null
        )
        // User 1 is signed in before any content call, yet issue 102 is still refused, so signing
        // in does not open every issue.
        ApplicationComponentSingleton.applicationComponent.userRepository().signIn(1)
        CalnovoPro.sdk().content.registerDownloaderListener(listener)
    }

    @After
    fun stopServer() {
        // CalnovoPro.sdk() is reached statically and outlives this test instance, so its auth
        // request and token are cleared before the next test signs in.
        CalnovoPro.sdk().auth.request = null
        CalnovoPro.sdk().auth.token = null
        server.stop()
    }

    @Test
    fun aDownloadReportsProgressAndEndsDownloaded() {
        download(101)

        assertEquals("completed", ended)
        // The sorted copy equals the list only if progress never went down.
        assertEquals(progress.sorted(), progress)
        assertEquals(1f, progress.last())
        val issue = CalnovoPro.sdk().content.getIssueInformation(101)!!
        // downloadStatus is held as the enum's ordinal, so it is compared with DOWNLOADED.ordinal.
        assertEquals(DownloadStatus.DOWNLOADED.ordinal, issue.downloadStatus)
        assertTrue(issue.isFullDownloaded)
        val files = ApplicationComponentSingleton.applicationComponent.fileSystemRepository()
        // Each page index from 0 to numPdfPages - 1 must have a file; 10 is the publication id
        // that issue 101's paths use throughout these tests.
        assertTrue((0 until issue.numPdfPages).all { files.getPdfFile(10, 101, it)!!.exists() })
        assertTrue(files.getStoryFile(10, 101, 1001).readText().contains("The sea is coming"))
    }

    @Test
    fun openingADownloadedIssueShowsItsFirstPageOrStory() {
        download(101)

        // openReader only starts an activity; the reader is built here from the intent it left on
        // the application.
        runBlocking { CalnovoPro.sdk().reader.openReader(101) }
        val pdfIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val pdfReader = Robolectric.buildActivity(PdfReaderActivity::class.java, pdfIntent).setup().get()
        val pages = pdfReader.findViewById<PdfReaderControl>(R.id.pdf_reader_control)!!
        // Polls until page index 1 has been loaded and holds that line.
        awaitUntil { pages.doc?.getPage(1)?.lines?.contains("The Weekly Planet - June 2024") == true }

        // The issue is switched to TEXT mode before it is handed to the navigator.
        val issue = CalnovoPro.sdk().content.getIssueInformation(101)!!.apply { lastReaderMode = ReadMode.TEXT }
        ApplicationComponentSingleton.applicationComponent.sdkNavigator().navigateToHtmlReader(issue)
        val textIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val textReader = Robolectric.buildActivity(HtmlReaderActivity::class.java, textIntent).setup().get()
        val pager = textReader.findViewById<ViewPager>(R.id.viewpager)!!
        awaitUntil { pager.adapter != null }
        val adapter = pager.adapter as HtmlReaderFragmentPagerAdapter
        // Item 0 is the cover and item 1 the first story.
        assertTrue(adapter.getItemAt(0) is CoverImageViewItem)
        assertEquals("The sea is coming", (adapter.getItemAt(1) as StoryViewItem).title)
    }

    @Test
    fun onMobileDataTheDownloadWaitsForWifiWhenTheUserAsks() {
        network(ConnectivityManager.TYPE_MOBILE)

        // On mobile data the request throws at once; the stored status becomes NOT_ALLOWED, and
        // opening the reader throws the same way.
        assertThrows(CalnovoErrorType.MobileDataDownloadNotAllowed::class.java) {
            runBlocking { CalnovoPro.sdk().content.downloadIssue(101) }
        }
        assertEquals(DownloadStatus.NOT_ALLOWED.ordinal, CalnovoPro.sdk().content.getIssueInformation(101)!!.downloadStatus)
        assertThrows(CalnovoErrorType.MobileDataDownloadNotAllowed::class.java) {
            runBlocking { CalnovoPro.sdk().reader.openReader(101) }
        }
    }

    @Test
    fun anIssueTheUserMayNotReadIsNotDownloaded() {
        // The server refuses issue 102 with an API error, and no local record of it is kept.
        assertThrows(CalnovoErrorType.ApiError::class.java) {
            runBlocking { CalnovoPro.sdk().content.downloadIssue(102) }
        }
        assertEquals(null, CalnovoPro.sdk().content.getIssueInformation(102))
    }

    @Test
    fun aBookmarkSavedIsListed() {
        download(101)
        val issue = CalnovoPro.sdk().content.getIssueInformation(101)!!.apply { lastReaderMode = ReadMode.TEXT }
        ApplicationComponentSingleton.applicationComponent.sdkNavigator().navigateToHtmlReader(issue)
        val textReader = Robolectric.buildActivity(
            HtmlReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup().get()
        val pager = textReader.findViewById<ViewPager>(R.id.viewpager)!!
        awaitUntil { pager.adapter != null }
        // Index 1 is the story after the cover, so the bookmark is taken on story 1001.
        pager.currentItem = 1

        textReader.onBookmarkClicked()
        // A separate SdkRepositoryImpl reads the bookmarks back; awaitUntil covers a save that
        // finishes after onBookmarkClicked returns.
        val sdk = SdkRepositoryImpl()
        awaitUntil { runBlocking { sdk.getStoryBookmarks() }.isNotEmpty() }

        assertEquals(listOf(1001), runBlocking { sdk.getStoryBookmarks() }.map { it.storyId })
        assertTrue(runBlocking { sdk.hasBookmarks(10, 101) })
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeAPageOpensOnTheSpreadThatHoldsIt() {
        download(101)
        // Opens on page index 1, the second page.
        runBlocking { CalnovoPro.sdk().reader.openReaderByPage(101, 1) }
        val pdfReader = Robolectric.buildActivity(
            PdfReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup().get()
        val pages = pdfReader.findViewById<PdfReaderControl>(R.id.pdf_reader_control)!!
        awaitUntil { pages.doc?.getPage(2)?.lines?.contains("The sea is coming") == true }

        // The cover stands alone, so the second page (index 1) opens the spread of pages 2 and 3.
        assertEquals(3, pages.currentPage)
    }

    @Test
    fun aDamagedPageFileLeavesTheOtherPagesToLoad() {
        download(101)
        // Overwriting page index 1 with plain text leaves it unreadable as a PDF.
        ApplicationComponentSingleton.applicationComponent.fileSystemRepository().getPdfFile(10, 101, 1)!!.writeText("damaged")
        runBlocking { CalnovoPro.sdk().reader.openReader(101) }
        val reader = Robolectric.buildActivity(
            PdfReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup()
        val pages = reader.get().findViewById<PdfReaderControl>(R.id.pdf_reader_control)!!

        // Page index 4 still loads past the damaged page; destroy ends the reader before
        // stopServer runs.
        awaitUntil { pages.doc?.getPage(4)?.lines?.contains("Coral gardens") == true }
        reader.destroy()
    }

    @Test
    fun anIssueDownloadedAlreadyStaysDownloadedWhenAskedForAgainOnMobileData() {
        download(101)
        network(ConnectivityManager.TYPE_MOBILE)

        // A second request for a downloaded issue on mobile data does not throw, and the status
        // stays DOWNLOADED.
        runBlocking { CalnovoPro.sdk().content.downloadIssue(101) }
        assertEquals(DownloadStatus.DOWNLOADED.ordinal, CalnovoPro.sdk().content.getIssueInformation(101)!!.downloadStatus)
    }

    @Test
    fun fromAPageTheReaderSwitchesToItsStoryAndSearchesTheIssue() {
        download(101)
        runBlocking { CalnovoPro.sdk().reader.openReader(101) }
        val pdfReader = Robolectric.buildActivity(
            PdfReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup().get()
        val pages = pdfReader.findViewById<PdfReaderControl>(R.id.pdf_reader_control)!!
        awaitUntil { pages.doc?.getPage(2)?.lines?.contains("The sea is coming") == true }
        // The current page is set to the page holding story 1001, and the looper is idled, before
        // the mode is switched.
        pages.setCurrentPage(2)
        shadowOf(Looper.getMainLooper()).idle()

        pdfReader.onReaderModeChanged(ReadMode.PDF, ReadMode.TEXT)
        // The switch is clicked only once the mode change has added a fragment.
        awaitUntil { pdfReader.supportFragmentManager.fragments.isNotEmpty() }
        pdfReader.onSwitchToTextModeClicked()
        awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val textIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val opened = textIntent.getSerializableExtra(EXTRA_ISSUE_INFORMATION) as IssueInformation
        // The intent carries TEXT mode and 1001 as the last item read, so the text reader opens on
        // the story of the page that was shown.
        assertEquals(ReadMode.TEXT to 1001, opened.lastReaderMode to opened.lastItemRead)

        val textReader = Robolectric.buildActivity(HtmlReaderActivity::class.java, textIntent).setup().get()
        // Search results fill toc_list; exactly one match is expected for this word.
        textReader.mainPresenter.searchInIssue("reefs")
        val results = textReader.findViewById<RecyclerView>(R.id.toc_list)!!
        awaitUntil { results.adapter!!.itemCount > 0 }
        assertEquals(1, results.adapter!!.itemCount)

        textReader.onTextToolsClicked()
        awaitUntil { textReader.supportFragmentManager.findFragmentByTag(TextToolsDialogFragment.TAG) != null }
        // A theme change in the text tools must reach the configuration repository.
        textReader.onThemeModeChanged(ReaderTheme.LIGHT, ReaderTheme.DARK)
        assertEquals(ReaderTheme.DARK, ApplicationComponentSingleton.applicationComponent.configurationRepository().readerTheme)
    }

    @Test
    fun aCancelledDownloadLeavesNothingBehind() {
        // Cancel follows the request inside the same blocking call; download() is not used because
        // the wait here is for "stopped" in particular.
        runBlocking {
            CalnovoPro.sdk().content.downloadIssue(101)
            CalnovoPro.sdk().content.cancelDownload(101)
        }
        awaitUntil { ended == "stopped" }

        // Neither an issue record nor the issue's directory remains.
        assertEquals(null, CalnovoPro.sdk().content.getIssueInformation(101))
        assertTrue(!ApplicationComponentSingleton.applicationComponent.fileSystemRepository().getIssueDir(10, 101).exists())
    }

    @Test
    fun aStoryOpensWholeWhenItsIssueMayBeReadElseAsAPreview() {
        // Story 1001 opens whole in ArticleReaderActivity; story 1003 opens as a preview, whose
        // first item is that same story.
        runBlocking { CalnovoPro.sdk().reader.openArticle(10, 1001, null, false) }
        assertEquals(
            ArticleReaderActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
        )

        runBlocking { CalnovoPro.sdk().reader.openArticle(10, 1003, null, false) }
        val previewIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val preview = Robolectric.buildActivity(PreviewArticleReaderActivity::class.java, previewIntent).setup().get()
        assertTrue(preview.findViewById<TextView>(R.id.preview_access_text)!!.text.contains("The Weekly Planet"))
        assertEquals(1003, preview.findViewById<ViewPager>(R.id.viewpager)!!
            .let { (it.adapter as HtmlReaderFragmentPagerAdapter).getItemAt(0)!!.storyId })
    }

    /**
     * Returns on any terminal event, not only completion, so a failed download ends the wait and
     * the caller's assertions on ended report it.
     */
    private fun download(issueId: Int) {
        runBlocking { CalnovoPro.sdk().content.downloadIssue(issueId) }
        awaitUntil { ended != null }
    }

    /**
     * Replaces the shadow connectivity manager's active network with a connected one of the given
     * type.
     */
    private fun network(type: Int) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }
}
