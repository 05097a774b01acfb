/*
 * Presents an issue's PDF pages. loadIssue sets the toolbar from IssueInformation and the
 * navigation options, fetches the page rows on a background task, and only then opens the view at
 * the page to resume from. onPagesChanged stores the visible pages in pagesOnScreen, and the
 * bookmark and text-mode actions read that list, so until it first runs they act on page 0. Each
 * bookmark change goes through BookmarkInteractor and is followed by a sticky BookmarkEvent and an
 * analytics action. Leaving for text mode saves the story, marks IssueInformation as TEXT mode,
 * opens the HTML reader and closes this screen.
 */
package com.calnovo.sdk.presentation.reader

import android.util.SparseArray
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.R
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.event.BookmarkEvent
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.util.Date
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * The issue's pages: opened where the user left them, bookmarked page by page, and left for the
 * text of a story printed on them.
 */
class PdfReaderPresenter(
    private val view: PdfReaderContract.View,
    private val interactor: PdfReaderInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
    private val sdkNavigator: SdkNavigator,
    private val engine: CalnovoProEngine,
    private val userRepository: UserRepository,
    private val analytics: AnalyticsTracker,
    private val dispatchers: CoroutineDispatchers,
    private val issueInformation: IssueInformation
) : BasePresenter(), PdfReaderContract.ViewActions {

    /**
     * Page rows from interactor.getPages. The list stays empty until loadIssue's task succeeds,
     * and until then pageOf returns null, so thumbnails and folios come out null.
     */
    private var pages: List<PdfTable> = emptyList()
    /**
     * The 0-based pages now visible, one or two. It starts as page 0, so the bookmark and
     * text-mode actions have a page before the first onPagesChanged.
     */
    private var pagesOnScreen: List<Int> = listOf(0)
    /**
     * The story chosen by onTextModeClicked when the page has at most one, used once the user
     * confirms; 0 when the page has no story.
     */
    private var storyToOpen = 0

    override fun loadIssue() {
        engine.cancelNotification(issueInformation.issueId)
        view.setTitle(issueInformation.publicationName, issueInformation.name)
        val options = readerCustomizationInteractor.getHowToNavigateOptions()
        view.setBookmarkEnabled(HowToNavigateOption.BOOKMARK in options)
        // Text mode is offered only when the issue has XML and TEXT_MODE is among the options.
        view.setTextModeEnabled(issueInformation.hasXml && HowToNavigateOption.TEXT_MODE in options)
        view.applyTheme(interactor.configurationRepository.readerTheme)
        view.applyScreenBrightness(interactor.configurationRepository.screenBrightness)
        // In PDF mode lastItemRead counts pages from 1, so a last page of 5 reopens at index 4. A
        // value of 0, or a last mode of TEXT (where openText stores a story id), starts at page 0.
        val startPage = if (issueInformation.lastReaderMode == ReadMode.PDF && issueInformation.lastItemRead > 0) {
            issueInformation.lastItemRead - 1
        } else 0
        // startPage is computed first, on the calling thread. The view opens only after the pages
        // arrive, so pageOf can find rows by the time the user bookmarks.
        runTask(
            task = { interactor.getPages(issueInformation.issueId) },
            onSuccess = {
                pages = it
                view.openIssue(issueInformation, startPage)
            },
            coroutineDispatchers = dispatchers
        )
    }

    override fun onPagesChanged(pages: List<Int>) {
        // Set before the task, so a click that comes before the save finishes already sees the new
        // pages.
        pagesOnScreen = pages
        // Saves the first visible page (the left one of a pair) as last read. The icon is lit if
        // any visible page has a bookmark.
        runTask(
            task = {
                interactor.saveLastPageRead(issueInformation.issueId, pages.first())
                pages.any { bookmarkOf(it) != null }
            },
            onSuccess = { view.setBookmarked(it) },
            coroutineDispatchers = dispatchers
        )
    }

    /**
     * With two pages on screen the user picks which to bookmark.
     */
    override fun onBookmarkClicked() {
        // With one page the bookmark is toggled at once, with no dialog.
        if (pagesOnScreen.size == 1) {
            togglePageBookmark(pagesOnScreen.first())
            return
        }
        // With two pages each one gets a row with its current state, its local thumbnail file and
        // its row's thumbnail address (null if the pages have not loaded).
        runTask(
            task = {
                pagesOnScreen.map { page ->
                    PdfToBookmarkViewItem(
                        page,
                        bookmarkOf(page) != null,
                        interactor.getThumbnailFile(issueInformation.publicationId, issueInformation.issueId, page),
                        pageOf(page)?.thumbnail
                    )
                }
            },
            onSuccess = { view.showPagesToBookmark(it) },
            coroutineDispatchers = dispatchers
        )
    }

    /**
     * A page picked in the dialog goes through the same toggle as a single visible page.
     */
    override fun onPdfBookmarkFromDialogClicked(page: Int) = togglePageBookmark(page)

    private fun togglePageBookmark(page: Int) {
        // Deletes the page's bookmark if it has one, else creates one. The pair holds whether one
        // was added and the icon state recomputed over all visible pages. With pages [4, 5] and
        // only 5 bookmarked, toggling 5 gives (false, false) and toggling 4 gives (true, true).
        runTask(
            task = {
                val bookmark = bookmarkOf(page)
                if (bookmark != null) {
                    bookmarkInteractor.deletePdfBookmarks(listOf(bookmark))
                } else {
                    bookmarkInteractor.createOrUpdatePdfBookmarks(listOf(newBookmark(page)))
                }
                Pair(bookmark == null, pagesOnScreen.any { bookmarkOf(it) != null })
            },
            onSuccess = { (added, bookmarked) ->
                view.setBookmarked(bookmarked)
                EventBus.getDefault().postSticky(BookmarkEvent(issueInformation.publicationId, issueInformation.issueId))
                analytics.trackAction(
                    if (added) R.string.zsdk_an_action_add_pdf_bookmark else R.string.zsdk_an_action_delete_pdf_bookmark,
                    SparseArray<String>().apply {
                        // Analytics parameters are strings, and the page is the 0-based index that
                        // was toggled.
                        put(R.string.zsdk_an_param_publication_id, issueInformation.publicationId.toString())
                        put(R.string.zsdk_an_param_issue_id, issueInformation.issueId.toString())
                        put(R.string.zsdk_an_param_page_number, page.toString())
                    }
                )
            },
            coroutineDispatchers = dispatchers
        )
    }

    /**
     * The stored bookmark for this issue's page, or null if there is none. Every use is inside a
     * runTask task.
     */
    private fun bookmarkOf(page: Int) =
        bookmarkInteractor.getPdfBookmark(issueInformation.publicationId, issueInformation.issueId, page)

    /**
     * Matches on PdfTable.index, not list position. Null when the pages are not loaded or no row
     * has that index.
     */
    private fun pageOf(page: Int) = pages.firstOrNull { it.index == page }

    /**
     * Copies the issue's display fields into the bookmark. createdAt and updatedAt share one Date,
     * and each call gets a fresh random UUID as its fingerprint.
     */
    private fun newBookmark(page: Int) = PdfBookmark().apply {
        publicationId = issueInformation.publicationId
        issueId = issueInformation.issueId
        pdfIndex = page
        publicationName = issueInformation.publicationName
        issueName = issueInformation.name
        issueCover = issueInformation.coverImage
        pdfThumbnail = pageOf(page)?.thumbnail
        folioNumber = pageOf(page)?.folio
        publishDate = issueInformation.publishDate
        createdAt = Date()
        updatedAt = createdAt
        ownerId = userRepository.userId
        fingerprint = UUID.randomUUID().toString()
    }

    /**
     * Shows the same stored theme and brightness that loadIssue applied.
     */
    override fun onTextToolsClicked() = with(interactor.configurationRepository) {
        view.showTextTools(readerTheme, screenBrightness)
    }

    /**
     * Only stored here; nothing is sent back to the view.
     */
    override fun onThemeChanged(theme: ReaderTheme) {
        interactor.configurationRepository.readerTheme = theme
    }

    override fun saveScreenBrightnessValue(brightness: Int) {
        interactor.configurationRepository.screenBrightness = brightness
    }

    /**
     * Several stories on the page: the user picks one. One or none: the user confirms, and the
     * text opens at that story, else at its cover.
     */
    override fun onTextModeClicked() {
        // Only the first visible page is searched, which is the left one of a pair.
        val page = pagesOnScreen.first()
        runTask(
            task = {
                interactor.getStoriesOnPage(issueInformation.issueId, page).distinctBy { it.storyId }.map {
                    StoriesAvailableOnPageViewItem(it.storyId, it.index, it.title.orEmpty(), it.section.orEmpty(), it.thumbnail)
                }
            },
            onSuccess = { stories ->
                if (stories.size > 1) {
                    view.showStoriesAvailableOnPage(stories)
                } else {
                    // A page with no story stores 0.
                    storyToOpen = stories.firstOrNull()?.storyId ?: 0
                    view.showSwitchToTextMode()
                }
            },
            coroutineDispatchers = dispatchers
        )
    }

    override fun onSwitchToTextModeConfirmed() = openText(storyToOpen)

    override fun onStoryOnPageClicked(story: StoriesAvailableOnPageViewItem) = openText(story.storyId)

    /**
     * The story is saved as last read before the in-memory IssueInformation is changed. The HTML
     * reader then gets lastItemRead as a story id with mode TEXT, and this screen closes after
     * navigating.
     */
    private fun openText(storyId: Int) {
        runTask(
            task = { interactor.saveLastStoryRead(issueInformation.issueId, storyId) },
            onSuccess = {
                issueInformation.lastItemRead = storyId
                issueInformation.lastReaderMode = ReadMode.TEXT
                analytics.trackAction(R.string.zsdk_an_action_switch_reading_mode, SparseArray<String>().apply {
                    put(R.string.zsdk_an_param_reading_mode, ReadMode.TEXT.toString())
                })
                sdkNavigator.navigateToHtmlReader(issueInformation)
                view.closeScreen()
            },
            coroutineDispatchers = dispatchers
        )
    }
}
