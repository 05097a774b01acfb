/*
 * Declares the two sides of the reader web view. View extends InternalWebInterface and receives
 * theme and font changes, dictionary definition results and JavaScript to run in the page.
 * Presenter handles actions on selected text (copy, search, share, wiki, translate), theme and
 * font settings. A definition lookup reports back through one of three View callbacks: success,
 * error or no results. Both sides carry setContainsCTA.
 */
package com.calnovo.sdk.presentation.reader.view

import android.view.ActionMode

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.wiki.domain.model.WikiDefinition

interface ReaderWebViewContract {

    interface View : InternalWebInterface {

        /**
         * Receives the theme together with the font size as both an Int and a String.
         */
        fun onViewModeChanged(theme: ReaderTheme, fontSize: Int, fontPt: String)

        fun openDefinitionBS(text: String)

        fun onDefinitionSuccess(definition: WikiDefinition)

        fun onDefinitionError(error: Throwable)

        fun onDefinitionNoResults(definition: WikiDefinition)

        fun onTextMenuActionClicked(itemId: Int, mode: ActionMode?): Boolean

        fun sendJavascriptToView(javascript: String)

        fun setContainsCTA(containsCta: Boolean)
    }

    interface Presenter {

        fun applyJavascript()

        fun copyText(text: String)

        fun searchText(text: String)

        fun shareText(text: String)

        fun wikiText(text: String)

        fun translateText(text: String)

        fun getArticleLanguage(text: String)

        fun changeTheme(theme: ReaderTheme)

        fun setViewMode(theme: ReaderTheme)

        fun getViewMode(): ReaderTheme

        fun isTranslateAvailable(): Boolean

        fun setThemeStyle(themeStyle: String)

        fun getThemeStyle(): String

        fun setFontSize(fontSize: String)

        fun setContainsCTA(containsCta: Boolean)
    }
}
