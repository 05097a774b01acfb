package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The issue's pages: turning them, bookmarking them, their stories, and the way to the text.
 */
interface PdfReaderContract {

    interface View {
        /**
         * Shows the issue's pages from the 0-based page.
         */
        fun openIssue(issueInformation: IssueInformation, page: Int)

        fun setTitle(publicationName: String, issueName: String)

        fun setBookmarked(bookmarked: Boolean)

        fun setBookmarkEnabled(enabled: Boolean)

        fun setTextModeEnabled(enabled: Boolean)

        fun applyTheme(theme: ReaderTheme)

        /**
         * -1 leaves the system's brightness.
         */
        fun applyScreenBrightness(brightness: Int)

        fun showTextTools(theme: ReaderTheme, brightness: Int)

        fun showPagesToBookmark(pages: List<PdfToBookmarkViewItem>)

        fun showStoriesAvailableOnPage(stories: List<StoriesAvailableOnPageViewItem>)

        fun showSwitchToTextMode()

        fun closeScreen()
    }

    interface ViewActions {
        fun loadIssue()

        /**
         * pages are the 0-based pages on screen: one, or two facing ones.
         */
        fun onPagesChanged(pages: List<Int>)

        fun onBookmarkClicked()

        fun onPdfBookmarkFromDialogClicked(page: Int)

        fun onTextToolsClicked()

        fun onThemeChanged(theme: ReaderTheme)

        fun saveScreenBrightnessValue(brightness: Int)

        fun onTextModeClicked()

        fun onSwitchToTextModeConfirmed()

        fun onStoryOnPageClicked(story: StoriesAvailableOnPageViewItem)

        fun onDestroy()
    }
}
