/*
 * Shows one text-reader page for the item given to setStoryViewItem, which must come before
 * loadStory or nothing loads. The story's file is looked for first among the issue's story files,
 * then as a standalone article file. If found, its file URI goes to the view with the theme and
 * font size; otherwise loading shows until onPageLoaded hides it. The class also handles the web
 * view's callbacks for theme, clicks, scrolling, links and reaching the end.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.R
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import java.io.File

/**
 * One story's page: its downloaded file in the reader's look, or a wait until it is downloaded. A
 * story read on its own comes from the single story fetched for it.
 */
class StoryViewPresenter(
    private val view: StoryViewContract.View,
    private val configurationRepository: ReaderConfigurationRepository,
    private val fileSystemRepository: FileSystemRepository
) : StoryViewContract.ViewActions, ReaderWebView.ReaderWebViewListener {

    private var story: BaseStoryViewItem? = null

    fun setStoryViewItem(story: BaseStoryViewItem?) {
        this.story = story
    }

    override fun loadStory() {
        // Does nothing when no item has been set.
        val story = story ?: return
        val theme = configurationRepository.readerTheme
        view.setViewsViewMode(backgroundOf(theme))
        val file = storyFile(story)
        if (file == null) {
            view.showLoading()
        } else {
            view.loadStory(file.toURI().toString(), theme, configurationRepository.readerFontSize)
        }
    }

    /**
     * The issue's story file wins over the article file with the same storyId. Null when neither
     * exists.
     */
    private fun storyFile(story: BaseStoryViewItem): File? =
        fileSystemRepository.getStoryFile(story.publicationId, story.issueId, story.storyId).takeIf { it.exists() }
            ?: fileSystemRepository.getArticleFile(story.storyId).takeIf { it.exists() }

    override fun onThemeChanged(viewMode: ReaderTheme) = view.setViewsViewMode(backgroundOf(viewMode))

    override fun onPageLoaded() = view.hideLoading()

    override fun onWebViewClicked() = view.onWebViewClicked()

    override fun onScrollHtmlBody() = view.onScrollHtmlBody()

    override fun onLinkClicked(url: String) {
        // Links are tracked as TEXT mode with the view's current index. Nothing is tracked before
        // a story is set.
        story?.let { view.trackClickReaderHyperlink(it, view.getCurrentStoryIndex(), url, ReadMode.TEXT, false) }
    }

    /**
     * At the end of a story read on its own, its issue is offered.
     */
    override fun onScrolledToEnd() {
        (story as? ArticleViewItem)?.let {
            view.showConversionBox(it)
            view.trackConversionBoxOpened(it)
        }
    }

    /**
     * Each theme maps to a background color resource, and the when covers all four themes.
     */
    private fun backgroundOf(theme: ReaderTheme) = when (theme) {
        ReaderTheme.LIGHT -> android.R.color.white
        ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg
        ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg
        ReaderTheme.DARK -> android.R.color.black
    }
}
