/*
 * Declares the contract between the story screen and its logic. View covers rotation locking, the
 * loading indicator, loading story HTML with a theme and font size, and switching either of them
 * later. It also tracks hyperlink clicks and conversion box opening and closing, and reports the
 * current story index, device type and orientation. ViewActions has two members: loading the story
 * and reacting to a theme change.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.common.view.BaseViewContract
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface StoryViewContract {

    interface View : BaseViewContract {

        fun showConversionBox(conversionBoxIssueData: ArticleViewItem)

        fun allowRotation()

        fun blockRotation()

        fun showUnexpectedError()

        fun loadStory(html: String, viewMode: ReaderTheme, fontSize: ReaderFontSize)

        /**
         * Takes both the old and the new theme, so an implementation can switch away from the
         * current one.
         */
        fun changeViewMode(oldViewMode: ReaderTheme, newViewMode: ReaderTheme)

        fun changeFontSize(fontSize: ReaderFontSize)

        fun hideLoading()

        fun showLoading()

        fun getCurrentStoryIndex(): Int

        /**
         * openInSystem is nullable, so callers may leave the link destination mode unspecified.
         */
        fun trackClickReaderHyperlink(clicked: BaseStoryViewItem, storyPosition: Int, destination: String, readerMode: ReadMode, openInSystem: Boolean?)

        fun trackConversionBoxOpened(conversionBoxIssueData: ArticleViewItem)

        fun trackConversionBoxClose(conversionBoxIssueData: ArticleViewItem)

        fun getReaderDeviceType(): String

        fun getReaderOrientation(): String

        fun setViewsViewMode(viewMode: Int)

        fun onWebViewClicked()

        fun onScrollHtmlBody()
    }

    interface ViewActions {

        fun loadStory()

        fun onThemeChanged(viewMode: ReaderTheme)
    }
}
