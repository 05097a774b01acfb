/*
 * Shows an issue in text mode, one pager page per item. setupComponent injects the presenter after
 * the base onCreate has read the IssueInformation, and the presenter then sends the items through
 * loadStories. Each page shown is reported back through onItemShown. A drawer shows the table of
 * contents and search results supplied by the presenter. The bottom bar passes bookmark, text
 * tools and switch-to-PDF clicks on with the item on screen, and back closes an open drawer before
 * leaving.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkActivityHtmlReaderBinding
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.common.EXTRA_ISSUE_INFORMATION
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlReaderComponent
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import javax.inject.Inject

/**
 * An issue in text mode: its cover, its stories between their ads and its thank-you page, one per
 * page, with the table of contents, search, bookmarks, text tools and the way back to its pages.
 */
class HtmlReaderActivity : BaseHtmlReaderActivity(), HtmlReaderContract.View, ReaderBottomBar.BottomBarListeners {

    /**
     * Filled by inject(this) in setupComponent; nothing may use it before that call.
     */
    @Inject
    override lateinit var mainPresenter: HtmlReaderContract.Presenter

    private lateinit var binding: ZsdkActivityHtmlReaderBinding
    private lateinit var issueInformation: IssueInformation
    /**
     * Set by the presenter and read when the options menu is built.
     */
    private var showMenuShare = false

    /**
     * Null before loadStories sets the adapter, or if the pager holds another adapter type.
     */
    private val adapter get() = binding.viewpager.adapter as? HtmlReaderFragmentPagerAdapter

    override fun getExtras(intent: Intent?) {
        // The extra is required; a missing intent throws here, and a missing or wrong extra fails
        // the cast.
        issueInformation = intent!!.getSerializableExtra(EXTRA_ISSUE_INFORMATION) as IssueInformation
    }

    override fun setupComponent() {
        val applicationComponent = ApplicationComponentSingleton.applicationComponent
        // The module learns whether the app set a thank-you button action, along with the issue
        // and the reader search repository.
        DaggerHtmlReaderComponent.builder()
            .applicationComponent(applicationComponent)
            .htmlReaderModule(
                HtmlReaderModule(
                    this,
                    issueInformation,
                    CalnovoPro.sdk().preferences.thankYouForReadingButtonAction != null,
                    applicationComponent.readerSearchRepository()
                )
            )
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        binding = ZsdkActivityHtmlReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val preferences = CalnovoPro.sdk().preferences
        // The switch to PDF is offered only when the issue has a PDF and PDF mode is enabled in
        // the SDK preferences.
        binding.bottomBar.setElements(
            tableOfContentsEnabled = true,
            textToolsEnabled = true,
            readModeEnabled = issueInformation.hasPdf && preferences.isPdfModeEnabled,
            currentMode = ReadMode.TEXT
        )
        binding.bottomBar.setElementsListeners(this)
        // Registered before any adapter is set, so every later page change reaches onItemShown.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onItemShown(position)
        })
        // A table of contents entry is passed on by its story id; search text goes to the
        // presenter as typed.
        binding.tocLayout.setOnStoryClickedListener { mainPresenter.onTocStoryClicked(it.storyId) }
        binding.tocLayout.onSearch = { mainPresenter.searchInIssue(it) }
        mainPresenter.loadStories()
    }

    private fun onItemShown(position: Int) {
        // Returns quietly when there is no adapter or no item at that position.
        val item = adapter?.getItemAt(position) ?: return
        // The advert badge is shown only while an ad page is on screen.
        binding.advertBadge.setVisible(item is StoryAdViewItem)
        mainPresenter.onPageSelected(item)
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        binding.viewpager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
        // ViewPager does not report its first page as selected when an adapter is set, so the
        // first item is reported here.
        onItemShown(0)
    }

    override fun moveToPosition(position: Int) {
        binding.viewpager.currentItem = position
    }

    override fun setTitle(publicationName: String, issueName: String) {
        // Joins the two names with a space, so "Weekly" and "No. 5" give "Weekly No. 5".
        binding.toolbar.title = "$publicationName $issueName"
    }

    override fun getShowMenuShare() = showMenuShare

    override fun setShowMenuShare(showMenuShare: Boolean) {
        this.showMenuShare = showMenuShare
    }

    /**
     * Issues are shared from the library, not from the reader.
     */
    override fun onClickMenuShare() = Unit

    override fun getSource(): String = getString(R.string.an_screen_issue_reader)

    /**
     * Asks the adapter for the story at the current page; the result is null when there is no
     * adapter.
     */
    override fun getStory(): StoryViewItem? = adapter?.getStory(binding.viewpager.currentItem)

    override fun setBookmarked(bookmarked: Boolean) = binding.bottomBar.setBookmarked(bookmarked)

    override fun setBookmarkEnabled(enabled: Boolean) = binding.bottomBar.setBookmarkEnabled(enabled)

    /**
     * The list is filled before the drawer opens, so it never shows old entries.
     */
    override fun showTableOfContents(stories: List<TocStoryView>) {
        binding.tocLayout.setStories(stories)
        binding.tocLayout.open()
    }

    /**
     * Replaces the drawer's list in place without opening or closing it.
     */
    override fun showSearchResults(stories: List<TocStoryView>) = binding.tocLayout.setStories(stories)

    override fun showUnexpectedError() =
        Toast.makeText(this, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()

    override fun isLandscape() = UIUtilsSDK.isLandscape(this)

    /**
     * Shows the bars so they stay visible behind the dialog, then opens it in text mode with the
     * current theme, size and brightness.
     */
    override fun showTextTools() {
        showBars()
        textToolsDialog = TextToolsDialogFragment.newInstance(
            currentReaderTheme,
            readerFontSize,
            ReadMode.TEXT,
            currentBrightness,
            isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled
        )
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    /**
     * Reported with the issue and the story on screen.
     */
    override fun trackOnTextToolsClicked() {
        // When there is no current story, the article id is sent as 0.
        ApplicationComponentSingleton.applicationComponent.calnovoAnalyticsRepository().trackEvent(
            getString(R.string.zsdk_an_click_text_tools),
            mapOf(
                getString(R.string.zsdk_an_param_issue_id) to issueInformation.issueId.toString(),
                getString(R.string.zsdk_an_param_publication_id) to issueInformation.publicationId.toString(),
                getString(R.string.zsdk_an_param_article_id) to (getStory()?.storyId ?: 0).toString(),
                getString(R.string.zsdk_an_param_reading_mode) to ReadMode.TEXT.toString()
            )
        )
    }

    override fun onTableOfContentsClicked() = mainPresenter.onTableOfContentsClicked()

    /**
     * The item may be null; it is passed on as is for the presenter to handle.
     */
    override fun onBookmarkClicked() = mainPresenter.onBookmarkClicked(adapter?.getItemAt(binding.viewpager.currentItem))

    override fun onTextToolsClicked() = mainPresenter.onTextToolsClicked()

    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        // Only a switch to PDF is acted on; text is the mode already shown.
        if (newMode == ReadMode.PDF) mainPresenter.onSwitchToPdfMode(adapter?.getItemAt(binding.viewpager.currentItem))
    }

    override fun onBackPressed() {
        // Back first closes an open table of contents drawer and leaves the screen only when it is
        // closed.
        if (binding.tocLayout.isDrawerOpen(binding.navViewTocListId.root)) binding.tocLayout.close() else super.onBackPressed()
    }
}
