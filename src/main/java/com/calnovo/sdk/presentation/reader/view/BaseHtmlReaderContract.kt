package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * What every text reader shares: its pages, its title and the text tools.
 */
interface BaseHtmlReaderContract {

    interface View {
        fun loadStories(stories: ArrayList<BaseStoryViewItem>)

        fun setTitle(publicationName: String, issueName: String)

        fun getShowMenuShare(): Boolean

        fun setShowMenuShare(showMenuShare: Boolean)

        fun showTextTools()

        fun trackOnTextToolsClicked()

        /**
         * The screen analytics names as the reader's source.
         */
        fun getSource(): String

        fun getStory(): StoryViewItem?

        fun closeScreen()
    }

    interface Presenter {
        val readerTheme: ReaderTheme

        val readerFontSize: ReaderFontSize

        val screenBrightness: Int

        fun loadStories()

        fun onTextToolsClicked()

        /**
         * Kept, and told to every page on screen.
         */
        fun onThemeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme)

        fun onFontSizeChanged(newFontSize: ReaderFontSize)

        /**
         * -1 gives the screen back its system brightness.
         */
        fun saveScreenBrightnessValue(brightness: Int)

        fun onDestroy()
    }
}
