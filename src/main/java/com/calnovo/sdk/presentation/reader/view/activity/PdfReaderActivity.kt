/*
 * Shows an issue's PDF pages. onCreate reads the IssueInformation, injects the presenter and file
 * repository, and asks the presenter to load the issue, which answers with openIssue. When no page
 * is on the device yet, the requested page waits until a PageAvailableEvent for this issue arrives
 * through EventBus, which is subscribed only between onStart and onStop. Page changes from the PDF
 * control are turned into zero-based page lists for the presenter. The presenter sets the title,
 * bookmark state, theme and brightness and asks for the dialogs, and choices made in those dialogs
 * go back to it.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkActivityPdfReaderBinding
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.EXTRA_ISSUE_INFORMATION
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPdfReaderComponent
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule
import com.calnovo.sdk.presentation.reader.event.PageAvailableEvent
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.BaseStoriesAvailableOnPageAdapter
import com.calnovo.sdk.presentation.reader.view.custom.BookmarkPdfPageDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.OnClickPdfToBookmarkItemListener
import com.calnovo.sdk.presentation.reader.view.custom.PdfControlListener
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.barColor
import com.calnovo.sdk.presentation.reader.view.custom.titleColor
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.SwitchToTextModeDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsListener
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * An issue's printed pages, shown as they download, with bookmarks, the text tools a page allows,
 * the stories printed on the page and the way to their text.
 */
class PdfReaderActivity :
    AppCompatActivity(),
    PdfReaderContract.View,
    PdfControlListener,
    ReaderBottomBar.BottomBarListeners,
    TextToolsListener.PdfModeActions,
    OnClickPdfToBookmarkItemListener,
    SwitchToTextModeDialogFragment.SwitchToTextModeActionsListener,
    BaseStoriesAvailableOnPageAdapter.OnClickStoryItemListener {

    /**
     * Both fields are set by inject(this) in onCreate before the presenter is first called.
     */
    @Inject
    lateinit var presenter: PdfReaderContract.ViewActions

    @Inject
    lateinit var fileSystemRepository: FileSystemRepository

    private lateinit var binding: ZsdkActivityPdfReaderBinding
    private lateinit var issueInformation: IssueInformation
    /**
     * Starts light until the presenter calls applyTheme; the dialogs take their colours from it.
     */
    private var theme = ReaderTheme.LIGHT
    /**
     * When false, the text tools dialog offers only PDF options.
     */
    private var textModeEnabled = false

    /**
     * The page to open once the issue's first page is on the device.
     */
    private var pendingPage: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required; a missing or wrong value fails the cast and ends onCreate.
        issueInformation = intent.getSerializableExtra(EXTRA_ISSUE_INFORMATION) as IssueInformation
        DaggerPdfReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .pdfReaderModule(PdfReaderModule(this, issueInformation))
            .build()
            .inject(this)
        binding = ZsdkActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The bar's elements are set later, in setTextModeEnabled, once the presenter knows
        // whether text mode exists.
        binding.bottomBar.setElementsListeners(this)
        presenter.loadIssue()
    }

    override fun onStart() {
        super.onStart()
        // Page events are received only while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // The PDF control is released before the presenter, which may still hold the view.
        binding.pdfReaderControl.destroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openIssue(issueInformation: IssueInformation, page: Int) = with(binding.pdfReaderControl) {
        // The control gets the repository and listeners before setIssue, so it can look up pages
        // for the issue.
        fileSystemRepository = this@PdfReaderActivity.fileSystemRepository
        setPdfCtrlListeners(this@PdfReaderActivity)
        setIssue(issueInformation)
        // With no page on the device yet, the request is kept and opened by onPageDownloaded.
        if (existAtLeastOnePage()) showPage(page) else pendingPage = page
    }

    private fun showPage(page: Int) = with(binding.pdfReaderControl) {
        openCurrentIssue()
        // In landscape, pages pair into spreads by integer division: page 0 gives 0, pages 1 and 2
        // give 1, and pages 3 and 4 give 2.
        setPdfPageByRelativePosition(if (UIUtilsSDK.isLandscape(context)) (page + 1) / 2 else page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageAvailable(event: PageAvailableEvent) {
        // Events for other issues are ignored, since downloads for several issues can share the
        // bus.
        if (event.publicationId == issueInformation.publicationId && event.issueId == issueInformation.issueId) {
            onPageDownloaded(event.pageIndex)
        }
    }

    override fun onPageDownloaded(pageGlobalIndex: Int) {
        val page = pendingPage
        // The first download after a page was left waiting opens the issue at that page instead of
        // passing the event to the control.
        if (page != null && binding.pdfReaderControl.existAtLeastOnePage()) {
            pendingPage = null
            showPage(page)
        } else {
            binding.pdfReaderControl.onPageDownloaded(pageGlobalIndex)
        }
    }

    override fun setTitle(publicationName: String, issueName: String) {
        binding.toolbar.title = "$publicationName $issueName"
    }

    override fun setBookmarked(bookmarked: Boolean) = binding.bottomBar.setBookmarked(bookmarked)

    override fun setBookmarkEnabled(enabled: Boolean) = binding.bottomBar.setBookmarkEnabled(enabled)

    override fun setTextModeEnabled(enabled: Boolean) {
        textModeEnabled = enabled
        // Rebuilds the bottom bar in PDF mode, keeping the bookmark button's current visibility
        // and offering the text switch only when enabled.
        binding.bottomBar.setElements(
            bookmarkEnabled = binding.bottomBar.isBookmarkShown(),
            textToolsEnabled = true,
            readModeEnabled = enabled,
            currentMode = ReadMode.PDF
        )
    }

    override fun applyTheme(theme: ReaderTheme) {
        // Stored so dialogs opened later use the same palette.
        this.theme = theme
        val background = theme.barColor()
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, background))
        val titleColor = ContextCompat.getColor(this, theme.titleColor())
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(titleColor)
        binding.toolbar.navigationIcon?.mutate()?.setTint(titleColor)
        binding.bottomBar.setBackgroundColor(ContextCompat.getColor(this, background))
        binding.bottomBar.setIconColor(titleColor)
    }

    override fun applyScreenBrightness(brightness: Int) {
        window.attributes = window.attributes.apply {
            // Same scale as the text readers: 0 to 255 becomes 0 to 1, and a negative value gives
            // control back to the system.
            screenBrightness = if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness / 255f
        }
    }

    override fun showTextTools(theme: ReaderTheme, brightness: Int) {
        TextToolsDialogFragment.newInstance(
            theme,
            currentReadMode = ReadMode.PDF,
            currentBrightness = brightness.coerceAtLeast(0),
            onlyPdfMode = !textModeEnabled,
            isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled
        ).also {
            it.setTextToolsDialogListener(this)
            it.show(supportFragmentManager, TextToolsDialogFragment.TAG)
        }
    }

    override fun showPagesToBookmark(pages: List<PdfToBookmarkViewItem>) {
        BookmarkPdfPageDialogFragment.newInstance(pages).also {
            it.setThemePalette(theme.titleColor(), backgroundColor())
            it.setOnClickPdfToBookmarkItemListener(this)
            it.show(supportFragmentManager, BookmarkPdfPageDialogFragment.TAG)
        }
    }

    override fun showStoriesAvailableOnPage(stories: List<StoriesAvailableOnPageViewItem>) {
        StoriesAvailableOnPageDialogFragment.newInstance(stories, 0, getString(R.string.zsdk_stories_on_this_page)).also {
            it.setThemePalette(theme.titleColor(), backgroundColor(), backgroundColor())
            it.setOnClickStoryItemListener(this)
            it.show(supportFragmentManager, StoriesAvailableOnPageDialogFragment.TAG)
        }
    }

    override fun showSwitchToTextMode() {
        SwitchToTextModeDialogFragment.newInstance().also {
            it.setThemePalette(theme.titleColor(), backgroundColor())
            it.setSwitchToTextModeActionsListener(this)
            it.show(supportFragmentManager, SwitchToTextModeDialogFragment.TAG)
        }
    }

    /**
     * Resource ids for the dialog backgrounds, chosen by the current theme.
     */
    private fun backgroundColor() = when (theme) {
        ReaderTheme.LIGHT -> android.R.color.white
        ReaderTheme.SEPIA -> R.color.zsdk_text_tools_background_sepia_mode
        ReaderTheme.GREY -> R.color.zsdk_text_tools_background_grey_mode
        ReaderTheme.DARK -> R.color.zsdk_dialog_night_mode_bkg
    }

    override fun closeScreen() = finish()

    /**
     * 1-based; with facing pages the page on the left and its partner are on screen.
     */
    override fun onPageChanged(pageNumber: Int) {
        // Trace: portrait pageNumber 3 gives [2]. In landscape, 1 gives [0], since the cover
        // stands alone. Both 2 and 3 give [1, 2], and 4 gives [3, 4], which the filter cuts to [3]
        // when the issue has 4 pages.
        val first = pageNumber - 1
        val pages = if (UIUtilsSDK.isLandscape(this) && pageNumber > 1) {
            val left = if (pageNumber % 2 == 0) first else first - 1
            listOf(left, left + 1).filter { it < issueInformation.numPdfPages }
        } else listOf(first)
        presenter.onPagesChanged(pages)
    }

    /**
     * A tap toggles both bars based on the toolbar's current visibility.
     */
    override fun onPageClicked() = setBarsVisible(binding.toolbar.visibility != View.VISIBLE)

    override fun onSwipeUp() = setBarsVisible(true)

    /**
     * Turning the page or zooming hides the bars so the page gets the full screen.
     */
    override fun onBeginPageChange() = setBarsVisible(false)

    override fun onScale(x: Float, y: Float, zoom: Double) = setBarsVisible(false)

    /**
     * Nothing happens when zooming ends; the bars stay hidden until a tap or swipe.
     */
    override fun onScaleEnd() = Unit

    /**
     * The pages are shown as they arrive; nothing waits on the first of them.
     */
    override fun onSomeContentLoaded() = Unit

    /**
     * Links in the PDF open in another app; open shows an error toast when no app can handle them.
     */
    override fun onHyperLinkClicked(url: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun onMailToLinkClicked(recipient: String) = open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipient")))

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setBarsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.toolbar.visibility = visibility
        binding.bottomBar.visibility = visibility
    }

    /**
     * The PDF reader has no table of contents.
     */
    override fun onTableOfContentsClicked() = Unit

    override fun onBookmarkClicked() = presenter.onBookmarkClicked()

    override fun onTextToolsClicked() = presenter.onTextToolsClicked()

    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        // Only the switch to text is acted on; the presenter decides what happens next.
        if (newMode == ReadMode.TEXT) presenter.onTextModeClicked()
    }

    override fun onPdfBookmarkFromDialogClicked(page: Int) = presenter.onPdfBookmarkFromDialogClicked(page)

    override fun onSwitchToTextModeClicked() = presenter.onSwitchToTextModeConfirmed()

    override fun onClickStoryItem(story: StoriesAvailableOnPageViewItem) = presenter.onStoryOnPageClicked(story)

    /**
     * The presenter is told first, then the bars take the new colours.
     */
    override fun onThemeModeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme) {
        presenter.onThemeChanged(newTheme)
        applyTheme(newTheme)
    }

    /**
     * A live preview on the window; only a saved value reaches the presenter.
     */
    override fun onBrightnessChanged(brightness: Int) = applyScreenBrightness(brightness)

    override fun onBrightnessSaved(brightness: Int) = presenter.saveScreenBrightnessValue(brightness)

    /**
     * Brightness changes are not reported.
     */
    override fun trackChangesScreenBrightness() = Unit

    /**
     * Shown when the dialog asks for a tool this PDF page does not offer.
     */
    override fun onTextToolFeatureNotAvailable() =
        Toast.makeText(this, R.string.zsdk_text_tool_not_available, Toast.LENGTH_SHORT).show()
}
