/*
 * Builds the reader's item list through runTask and keeps it for table-of-contents jumps. Page
 * changes save the last story read and refresh the bookmark state. Bookmark toggling, mode
 * switching, the table of contents and search each do their data work in a runTask task and touch
 * the view only in its success callback. The shared IssueInformation is changed before the PDF
 * reader opens, so that screen gets the page to show.
 */
package com.calnovo.sdk.presentation.reader

import android.util.SparseArray
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.domain.repository.toTocStory
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.event.BookmarkEvent
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper
import java.util.Date
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * The issue's text reader: the cover, each story between its ads, and the thank-you page when the
 * app set its action. It opens where the user left the text, keeps where they are, and bookmarks
 * stories.
 */
class HtmlReaderPresenter(
    private val view: HtmlReaderContract.View,
    private val interactor: HtmlReaderInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val sdkNavigator: SdkNavigator,
    private val hasThankYouPage: Boolean,
    private val engine: CalnovoProEngine,
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val storyViewItemCreator: StoryViewItemCreator,
    private val dispatchers: CoroutineDispatchers,
    private val issueInformation: IssueInformation,
    private val searchRepository: ReaderSearchRepository
) : BaseHtmlReaderPresenter(view, interactor.configurationRepository), HtmlReaderContract.Presenter {

    private val tocMapper = TocMapper()
    /**
     * Last list shown by loadStories, used to turn a story id into a pager position. It is empty
     * until a load succeeds, so a table-of-contents tap before then does nothing.
     */
    private var items: List<BaseStoryViewItem> = emptyList()

    override fun loadStories() {
        // Removes the issue's engine notification as the reader opens.
        engine.cancelNotification(issueInformation.issueId)
        view.setTitle(issueInformation.publicationName, issueInformation.name)
        view.setBookmarkEnabled(interactor.configurationRepository.isBookmarkEnabled)
        // The view gets a copy of the created list, so it does not share the list kept in items.
        runTask(
            task = { createItems() },
            onSuccess = { created ->
                items = created
                view.loadStories(ArrayList(created))
                if (issueInformation.lastReaderMode == ReadMode.TEXT) {
                    // lastItemRead holds a story id only in text mode; after onSwitchToPdfMode it
                    // holds a page number, so it is matched only when TEXT was the last mode. No
                    // match leaves the reader on the first item.
                    created.indexOfFirst { it is StoryViewItem && it.storyId == issueInformation.lastItemRead }
                        .takeIf { it >= 0 }?.let { view.moveToPosition(it) }
                }
            },
            onError = { view.showUnexpectedError() },
            coroutineDispatchers = dispatchers
        )
    }

    private fun createItems(): List<BaseStoryViewItem> {
        val stories = interactor.getStories(issueInformation.issueId)
        val storyPdfs = interactor.getStoryPdfs(issueInformation.issueId)
        val items = mutableListOf<BaseStoryViewItem>()
        // The cover is built from the first story and is left out when there are no stories.
        stories.firstOrNull()?.let { items.add(storyViewItemCreator.createCoverViewItem(issueInformation, it)) }
        // Each story sits between its before and after ads, e.g. two stories with one ad after the
        // first give cover, story 1, ad, story 2, then the thank-you page when enabled.
        stories.forEach { story ->
            items.addAll(storyViewItemCreator.createBeforeAdViewItemList(issueInformation, story))
            // Orientation is read while the list is built, so story items match the orientation at
            // load time.
            items.add(storyViewItemCreator.createStoryViewItem(issueInformation, story, storyPdfs, view.isLandscape()))
            items.addAll(storyViewItemCreator.createAfterAdViewItemList(issueInformation, story))
        }
        if (hasThankYouPage) items.add(storyViewItemCreator.createThankYouViewItem(issueInformation))
        return items
    }

    override fun onPageSelected(item: BaseStoryViewItem) {
        val story = item as? StoryViewItem
        // Reset first, so cover, ad and thank-you pages show no bookmark; only story pages go on
        // to check.
        view.setBookmarked(false)
        if (story == null) return
        // Saving the last story read and looking up its bookmark run in one task, whose result is
        // whether a bookmark exists.
        runTask(
            task = {
                interactor.saveLastStoryRead(issueInformation.issueId, story.storyId)
                bookmarkInteractor.getStoryBookmark(story.publicationId, story.issueId, story.storyId) != null
            },
            onSuccess = { view.setBookmarked(it) },
            coroutineDispatchers = dispatchers
        )
    }

    /**
     * Adds the story's bookmark, or removes the one it has.
     */
    override fun onBookmarkClicked(item: BaseStoryViewItem?) {
        // A null or non-story item does nothing.
        val story = item as? StoryViewItem ?: return
        // The task returns true when it added a bookmark and false when it deleted one, so the
        // success callback knows which icon state and analytics action to use.
        runTask(
            task = {
                val bookmark = bookmarkInteractor.getStoryBookmark(story.publicationId, story.issueId, story.storyId)
                if (bookmark != null) {
                    bookmarkInteractor.deleteStoryBookmarks(listOf(bookmark))
                } else {
                    bookmarkInteractor.createOrUpdateStoryBookmarks(listOf(newBookmark(story)))
                }
                bookmark == null
            },
            onSuccess = { added ->
                view.setBookmarked(added)
                EventBus.getDefault().postSticky(BookmarkEvent(story.publicationId, story.issueId))
                analytics.trackAction(
                    if (added) R.string.zsdk_an_action_add_article_bookmark else R.string.zsdk_an_action_delete_article_bookmark,
                    SparseArray<String>().apply {
                        put(R.string.zsdk_an_param_publication_id, story.publicationId.toString())
                        put(R.string.zsdk_an_param_issue_id, story.issueId.toString())
                        put(R.string.zsdk_an_param_article_id, story.storyId.toString())
                    }
                )
            },
            onError = { view.showUnexpectedError() },
            coroutineDispatchers = dispatchers
        )
    }

    /**
     * Fills a bookmark from the story and the issue. createdAt and updatedAt share one instant,
     * the owner is the current user id, and each call gets a fresh random fingerprint.
     */
    private fun newBookmark(story: StoryViewItem) = StoryBookmark().apply {
        publicationId = story.publicationId
        issueId = story.issueId
        storyId = story.storyId
        storyTitle = story.title
        storyThumbnail = story.thumbnail
        publicationName = issueInformation.publicationName
        issueName = issueInformation.name
        issueCover = issueInformation.coverImage
        publishDate = issueInformation.publishDate
        createdAt = Date()
        updatedAt = createdAt
        ownerId = userRepository.userId
        fingerprint = UUID.randomUUID().toString()
    }

    /**
     * The page the story on screen starts on, else the first one.
     */
    override fun onSwitchToPdfMode(item: BaseStoryViewItem?) {
        // A non-story item, or a story with no pdfIndex, falls back to page 0.
        val page = (item as? StoryViewItem)?.pdfIndex ?: 0
        // On success the in-memory issue info switches to PDF mode with lastItemRead set to page
        // plus one, e.g. pdfIndex 4 gives 5, before the PDF reader opens and this screen closes.
        runTask(
            task = { interactor.saveLastPageRead(issueInformation.issueId, page) },
            onSuccess = {
                issueInformation.lastItemRead = page + 1
                issueInformation.lastReaderMode = ReadMode.PDF
                analytics.trackAction(R.string.zsdk_an_action_switch_reading_mode, SparseArray<String>().apply {
                    put(R.string.zsdk_an_param_reading_mode, ReadMode.PDF.toString())
                })
                sdkNavigator.navigateToPdfReader(issueInformation)
                view.closeScreen()
            },
            coroutineDispatchers = dispatchers
        )
    }

    override fun onTableOfContentsClicked() {
        // Stories are fetched from the interactor again on each tap, not taken from items.
        runTask(
            task = { interactor.getStories(issueInformation.issueId).map { tocMapper.mapToView(it.toTocStory()) } },
            onSuccess = { view.showTableOfContents(it) },
            coroutineDispatchers = dispatchers
        )
    }

    override fun onTocStoryClicked(storyId: Int) {
        // Jumps using the list from the last load; an unknown story id does nothing.
        items.indexOfFirst { it is StoryViewItem && it.storyId == storyId }.takeIf { it >= 0 }?.let { view.moveToPosition(it) }
    }

    /**
     * Searches the stories downloaded so far.
     */
    override fun searchInIssue(query: String) {
        // Each search result is mapped together with the query before the view shows it.
        runTask(
            task = { searchRepository.search(query).map { tocMapper.mapToView(it, query) } },
            onSuccess = { view.showSearchResults(it) },
            coroutineDispatchers = dispatchers
        )
    }
}
