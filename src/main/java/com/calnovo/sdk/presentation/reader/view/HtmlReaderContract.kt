package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

/**
 * The issue's text reader: its stories, bookmarks, table of contents and search, and the way back
 * to its pages.
 */
interface HtmlReaderContract {

    interface View : BaseHtmlReaderContract.View {
        fun moveToPosition(position: Int)

        fun setBookmarked(bookmarked: Boolean)

        fun setBookmarkEnabled(enabled: Boolean)

        fun showTableOfContents(stories: List<TocStoryView>)

        fun showSearchResults(stories: List<TocStoryView>)

        fun showUnexpectedError()

        fun isLandscape(): Boolean
    }

    interface Presenter : BaseHtmlReaderContract.Presenter {
        fun onPageSelected(item: BaseStoryViewItem)

        fun onBookmarkClicked(item: BaseStoryViewItem?)

        /**
         * Opens the issue's pages at the page the story on screen starts on.
         */
        fun onSwitchToPdfMode(item: BaseStoryViewItem?)

        fun onTableOfContentsClicked()

        fun onTocStoryClicked(storyId: Int)

        fun searchInIssue(query: String)
    }
}
