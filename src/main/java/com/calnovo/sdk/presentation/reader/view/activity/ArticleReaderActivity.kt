/*
 * Shows one story opened outside an issue reader. The base onCreate reads the ArticleInformation
 * from the intent, then this onCreate builds an ArticleReaderPresenter from it and asks it to load
 * stories, which come back through loadStories into a pager. The bottom bar offers only the text
 * tools. Sharing and the move to the story's issue are passed to listeners set on the SDK
 * preferences, and nothing happens when those listeners are unset.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import app.core.social.share.ShareContent
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkActivityHtmlReaderBinding
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.presentation.common.EXTRA_ARTICLE_INFORMATION
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.ArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment

/**
 * A whole story opened on its own, from a list of stories: the text tools, sharing, and at its
 * end the offer of its issue, handed to the app.
 */
class ArticleReaderActivity : BaseHtmlReaderActivity(), ArticleReaderInterface, ReaderBottomBar.BottomBarListeners {

    /**
     * Built by hand in setupComponent rather than injected, so it exists only after that call.
     */
    override lateinit var mainPresenter: BaseHtmlReaderContract.Presenter

    private lateinit var binding: ZsdkActivityHtmlReaderBinding
    private lateinit var articleInformation: ArticleInformation

    override fun getExtras(intent: Intent?) {
        // Both the intent and the parcelable are required; either one missing throws here, during
        // the base onCreate.
        articleInformation = intent!!.getParcelableExtra(EXTRA_ARTICLE_INFORMATION)!!
    }

    /**
     * Needs articleInformation, so it must run after getExtras; onCreate calls it right after
     * super.onCreate for that reason.
     */
    override fun setupComponent() {
        val applicationComponent = ApplicationComponentSingleton.applicationComponent
        mainPresenter = ArticleReaderPresenter(
            this, articleInformation, applicationComponent.configurationRepository(), applicationComponent.fileSystemRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate has already run getExtras, so the presenter can be built from the article
        // now.
        setupComponent()
        binding = ZsdkActivityHtmlReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up button shows a close icon on this screen.
        supportActionBar?.apply {
            setupToolbarCloseButton(this)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.bottomBar.setElements(textToolsEnabled = true)
        binding.bottomBar.setElementsListeners(this)
        // Called last, once the binding and bottom bar exist, because the presenter answers
        // through loadStories, which needs the pager.
        mainPresenter.loadStories()
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // The pager gets a fresh adapter each time, replacing any earlier list of stories.
        binding.viewpager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
    }

    /**
     * Only the publication name is shown; issueName is ignored on this screen.
     */
    override fun setTitle(publicationName: String, issueName: String) {
        binding.toolbar.title = publicationName
    }

    /**
     * The share item appears only when the app has set a share listener.
     */
    override fun getShowMenuShare() = CalnovoPro.sdk().preferences.shareActionListener != null

    /**
     * Ignored, because menu visibility here depends only on whether a share listener exists.
     */
    override fun setShowMenuShare(showMenuShare: Boolean) = Unit

    /**
     * With no share listener the safe call yields null, and the elvis returns Unit so the override
     * keeps its type.
     */
    override fun onClickMenuShare() = with(articleInformation) {
        CalnovoPro.sdk().preferences.shareActionListener?.onShare(
            this@ArticleReaderActivity,
            ShareContent(title, issueName, publicationName, publicationId, issueId, id, listId, image)
        ) ?: Unit
    }

    override fun getSource(): String = getString(R.string.an_screen_article_reader)

    /**
     * With no story given, the base class's read-aloud returns without speaking.
     */
    override fun getStory(): StoryViewItem? = null

    override fun showTextTools() {
        showBars()
        // The dialog is fixed to text mode; theme, font size and brightness come from the base
        // class's current values.
        textToolsDialog = TextToolsDialogFragment.newInstance(
            currentReaderTheme, readerFontSize, ReadMode.TEXT, currentBrightness,
            isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled
        )
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    /**
     * Sends the article, issue and publication ids with the text read mode as strings.
     */
    override fun trackOnTextToolsClicked() {
        ApplicationComponentSingleton.applicationComponent.calnovoAnalyticsRepository().trackEvent(
            getString(R.string.zsdk_an_click_text_tools),
            mapOf(
                getString(R.string.zsdk_an_param_article_id) to articleInformation.id.toString(),
                getString(R.string.zsdk_an_param_issue_id) to articleInformation.issueId.toString(),
                getString(R.string.zsdk_an_param_publication_id) to articleInformation.publicationId.toString(),
                getString(R.string.zsdk_an_param_reading_mode) to ReadMode.TEXT.toString()
            )
        )
    }

    /**
     * The app shows the issue, opening its reader when asked.
     */
    override fun clickOnNavigateToIssueProfile(openReader: Boolean) {
        // When no conversion box listener is set, the click does nothing.
        CalnovoPro.sdk().preferences.conversionBoxListener?.onConversionBoxClicked(this, articleInformation, openReader)
    }

    /**
     * This screen has no table of contents or bookmarks, so these clicks are ignored.
     */
    override fun onTableOfContentsClicked() = Unit

    override fun onBookmarkClicked() = Unit

    override fun onTextToolsClicked() = mainPresenter.onTextToolsClicked()

    /**
     * Mode switching is not enabled in this bottom bar, so changes are ignored.
     */
    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) = Unit
}
