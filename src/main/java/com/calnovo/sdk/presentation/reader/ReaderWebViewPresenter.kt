/*
 * Holds the story page's style state (theme, CSS class, font size in points, CTA flag and
 * language) and turns it into JavaScript for the view. The setters only store values, which take
 * effect on the next applyJavascript. Copy, search, share and translate go straight to
 * ReaderWebViewResourceManager. Definitions go to the wiki interactor in the language set by
 * getArticleLanguage, which has to run before wikiText for the story's own language to be used.
 */
package com.calnovo.sdk.presentation.reader

import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * Styles the story on screen for the reader's theme and font size, and acts on the text the user
 * selects: copy, share, web search, definition, translation.
 */
class ReaderWebViewPresenter(
    private val view: ReaderWebViewContract.View,
    private val resourceManager: ReaderWebViewResourceManager,
    private val wikiInteractor: WikiInteractorImpl,
    private val dispatchers: CoroutineDispatchers
) : ReaderWebViewContract.Presenter {

    /**
     * Defaults until the view sets them: the light theme, its CSS class, and size S6 as whole
     * points.
     */
    private var theme = ReaderTheme.LIGHT
    private var themeStyle = ReaderTheme.LIGHT.css
    /**
     * Kept as an integer in text form, because changeTheme calls toInt on it. setFontSize must
     * therefore get digits only, such as "14" and not "14pt".
     */
    private var fontSize = ReaderFontSize.S6.value.toInt().toString()
    private var containsCta = false
    private var language = Locale.getDefault().language

    /**
     * The page's body gets the theme's class and the font size.
     */
    override fun applyJavascript() {
        view.sendJavascriptToView(
            "document.body.className='$themeStyle${if (containsCta) " cta" else ""}';" +
                "document.body.style.fontSize='${fontSize}pt';"
        )
    }

    override fun copyText(text: String) = resourceManager.copyText(text)

    override fun searchText(text: String) = resourceManager.searchText(text)

    override fun shareText(text: String) = resourceManager.shareText(text)

    /**
     * The sheet opens at once and fills in when the definition arrives.
     */
    override fun wikiText(text: String) {
        view.openDefinitionBS(text)
        // Each call starts a new scope on the main dispatcher that is tied to no lifecycle. The
        // lookup runs on io, a null definition counts as no results, and cancellation is rethrown
        // so it is not reported as an error.
        CoroutineScope(dispatchers.dispatcher()).launch {
            try {
                val definition = withContext(dispatchers.io()) { wikiInteractor.getDefinition(text, language) }
                if (definition.definition == null) view.onDefinitionNoResults(definition) else view.onDefinitionSuccess(definition)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                view.onDefinitionError(exception)
            }
        }
    }

    override fun translateText(text: String) = resourceManager.translateText(text)

    /**
     * Read from the page's lang attribute; the device's language when it has none.
     */
    override fun getArticleLanguage(text: String) {
        // Takes the lang attribute of the html element and drops any region, so "pt-BR" gives
        // "pt". A missing attribute gives an empty string, and the device language is used
        // instead.
        language = Jsoup.parse(text).select("html[lang]").attr("lang").substringBefore('-')
            .ifEmpty { Locale.getDefault().language }
    }

    override fun changeTheme(theme: ReaderTheme) {
        setViewMode(theme)
        // The view gets the size both as an integer and with the pt suffix.
        view.onViewModeChanged(theme, fontSize.toInt(), "${fontSize}pt")
    }

    override fun setViewMode(theme: ReaderTheme) {
        this.theme = theme
        themeStyle = theme.css
    }

    override fun getViewMode() = theme

    override fun isTranslateAvailable() = resourceManager.isTranslateAvailable()

    /**
     * Overrides the theme's class until the next setViewMode.
     */
    override fun setThemeStyle(themeStyle: String) {
        this.themeStyle = themeStyle
    }

    override fun getThemeStyle() = themeStyle

    override fun setFontSize(fontSize: String) {
        this.fontSize = fontSize
    }

    override fun setContainsCTA(containsCta: Boolean) {
        this.containsCta = containsCta
    }
}
