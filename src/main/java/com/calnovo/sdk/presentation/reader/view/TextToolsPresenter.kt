/*
 * Drives the text tools dialog from the View's current theme and read mode. loadPreferences
 * restores brightness, styles the dialog for the current theme, and then loads either the PDF-mode
 * preferences or the font size. Each theme button forwards a change only when it differs from the
 * current theme. The presenter keeps no state of its own and reads the theme and mode from the
 * View each time.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

class TextToolsPresenter(private val view: TextToolsContract.View) : TextToolsContract.ViewActions {

    /**
     * The order is brightness, then theme, then mode-specific settings; font size is loaded only
     * outside PDF mode.
     */
    override fun loadPreferences() {
        view.loadScreenBrightness()
        loadCurrentTheme()
        if (isPdfMode()) {
            view.loadPdfAvailablePreferences()
        } else {
            view.loadFontSize()
        }
    }

    override fun loadCurrentTheme() {
        // Covers all four themes, and each one maps to one dialog appearance setup on the View.
        when (view.getCurrentTheme) {
            ReaderTheme.LIGHT -> {
                view.setupDialogLightAppearance()
            }

            ReaderTheme.SEPIA -> {
                view.setupDialogSepiaAppearance()
            }

            ReaderTheme.GREY -> {
                view.setupDialogGreyAppearance()
            }

            ReaderTheme.DARK -> {
                view.setupDialogDarkAppearance()
            }
        }
    }

    /**
     * Clicking the theme already in use does nothing, so onThemeModeChanged fires only on a real
     * change.
     */
    override fun onLightModeClicked() {
        ReaderTheme.LIGHT.let {
            if (view.getCurrentTheme != it) {
                view.onThemeModeChanged(it)
            }
        }
    }

    override fun onSepiaModeClicked() {
        ReaderTheme.SEPIA.let {
            if (view.getCurrentTheme != it) {
                view.onThemeModeChanged(it)
            }
        }
    }

    override fun onGreyModeClicked() {
        ReaderTheme.GREY.let {
            if (view.getCurrentTheme != it) {
                view.onThemeModeChanged(it)
            }
        }
    }

    override fun onDarkModeClicked() {
        ReaderTheme.DARK.let {
            if (view.getCurrentTheme != it) {
                view.onThemeModeChanged(it)
            }
        }
    }

    /**
     * Any read mode other than PDF counts as non-PDF and gets the font size controls.
     */
    override fun isPdfMode(): Boolean {
        return view.getCurrentReadMode == ReadMode.PDF
    }
}
