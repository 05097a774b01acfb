/*
 * Splits the reader's text tools dialog into a View and ViewActions. ViewActions loads the saved
 * preferences and current theme and takes the four theme clicks. View reports the current theme,
 * read mode and font size, loads brightness, PDF options and font size, and restyles the dialog
 * for each theme.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface TextToolsContract {

    interface View {
        /**
         * Read as properties, so the logic side can ask the screen what is selected at the moment.
         */
        val getCurrentTheme: ReaderTheme
        val getCurrentReadMode: ReadMode
        val getCurrentFontSize: ReaderFontSize

        fun loadScreenBrightness()

        fun loadPdfAvailablePreferences()

        fun loadFontSize()

        fun setupDialogLightAppearance()

        fun setupDialogSepiaAppearance()

        fun setupDialogGreyAppearance()

        fun setupDialogDarkAppearance()

        fun onThemeModeChanged(themeModeToSet: ReaderTheme)
    }

    interface ViewActions {
        fun loadPreferences()

        fun loadCurrentTheme()

        fun onLightModeClicked()

        fun onSepiaModeClicked()

        fun onGreyModeClicked()

        fun onDarkModeClicked()

        fun isPdfMode(): Boolean
    }
}
