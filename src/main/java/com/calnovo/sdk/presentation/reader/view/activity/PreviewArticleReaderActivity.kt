/*
 * Shows a single article in the HTML reader as a preview and puts an unlock banner over it that
 * passes the user to a paywall listener supplied by the host app. onCreate runs a fixed sequence.
 * It injects dependencies with the article information, inflates the views, sets up the toolbar
 * and the bottom bar, and asks the presenter for stories, which come back through loadStories into
 * a view pager adapter. Last, it shows the banner and tracks a paywall event. Theme callbacks from
 * the base reader recolor the preview-only views, while the share, tracking and unlock paths all
 * read the same previewArticleInformation.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.core.social.share.ShareContent
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.databinding.ZsdkActivityHtmlReaderPreviewBinding
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPreviewArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.utils.TintUtils
import java.util.ArrayList
import javax.inject.Inject

class PreviewArticleReaderActivity : BaseHtmlReaderActivity(), ReaderBottomBar.BottomBarListeners {

    /**
     * Assigned by inject(this) in setupComponent, so any presenter call made before that step
     * throws.
     */
    @Inject
    override lateinit var mainPresenter: PreviewArticleContract.Presenter

    /**
     * Assigned in setViews, so every view access, including the theme helpers, must come after
     * that call in onCreate.
     */
    private lateinit var previewArticleReaderActivity: ZsdkActivityHtmlReaderPreviewBinding
    /**
     * Assigned only in getExtras when the intent carries the extra; reading it while unset throws,
     * because it is lateinit.
     */
    private lateinit var previewArticleInformation: PreviewArticleInformation
    private var showMenuShare = false

    /**
     * Each theme helper recolors the same three views and the lock icon, using the text color that
     * matches its theme.
     */
    private fun changeToDarkTheme() {
        // findViewById can return null, and the safe call then leaves the title color as it was.
        previewArticleReaderActivity.toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_dark_mode))
        previewArticleReaderActivity.articlePreviewUnlock.previewAccessText.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_dark_mode))
        // spaceToScroll is nullable in the binding, so its background is set only when that view
        // exists.
        previewArticleReaderActivity.spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_dark_mode_bkg))

        tintIcon(R.color.zsdk_article_preview_unlock_text_dark_mode)
    }

    private fun changeToGreyTheme() {
        previewArticleReaderActivity.toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_grey_mode))
        previewArticleReaderActivity.articlePreviewUnlock.previewAccessText.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_grey_mode))
        previewArticleReaderActivity.spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_grey_mode_bkg))

        tintIcon(R.color.zsdk_article_preview_unlock_text_grey_mode)
    }

    private fun changeToLightTheme() {
        previewArticleReaderActivity.toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_light_mode))
        previewArticleReaderActivity.articlePreviewUnlock.previewAccessText.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_light_mode))
        // Light mode uses the platform white here instead of an SDK background color.
        previewArticleReaderActivity.spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

        tintIcon(R.color.zsdk_article_preview_unlock_text_light_mode)
    }

    private fun changeToSepiaTheme() {
        previewArticleReaderActivity.toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_sepia_mode))
        previewArticleReaderActivity.articlePreviewUnlock.previewAccessText.setTextColor(ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_sepia_mode))
        previewArticleReaderActivity.spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_sepia_mode_bkg))

        tintIcon(R.color.zsdk_article_preview_unlock_text_sepia_mode)
    }

    private fun loadContent() {
        mainPresenter.loadStories()
    }

    /**
     * Only the text tools element is enabled, and this activity receives the bar's callbacks, such
     * as onTextToolsClicked.
     */
    private fun setUpBottomBar() {
        previewArticleReaderActivity.run {
            bottomBar.setElements(
                    textToolsEnabled = true
            )
            bottomBar.setElementsListeners(this@PreviewArticleReaderActivity)
        }
    }

    private fun setViews() {
        previewArticleReaderActivity = ZsdkActivityHtmlReaderPreviewBinding.inflate(layoutInflater)
        // The binding root becomes the whole content view.
        setContentView(previewArticleReaderActivity.root)
    }

    private fun setupPreviewToolbar() {
        previewArticleReaderActivity.toolbar.run {
            setAsSupportActionBar(this@PreviewArticleReaderActivity)
            enableHomeButton(true)
            setNavigationIcon(R.drawable.ic_close)

            setSupportActionBar(this@PreviewArticleReaderActivity.previewArticleReaderActivity.toolbar)
            // The close icon is applied to the action bar and the built-in title is hidden.
            supportActionBar?.apply {
                setupToolbarCloseButton(this)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
    }

    private fun showUnlockMessage() {
        (previewArticleReaderActivity.articlePreviewUnlock as? ConstraintLayout)?.visibility = View.VISIBLE
        previewArticleReaderActivity.articlePreviewUnlock.run {
            // The banner text is formatted from a string resource with the publication name and
            // the issue name.
            previewAccessText.text = getString(R.string.article_preview_text, previewArticleInformation.publicationName, previewArticleInformation.issueName)
            previewAccessText.visibility = View.VISIBLE
        }

        // The activity and the article info go to the host listener if one is registered, and
        // finish runs either way, so the preview closes even without a listener.
        previewArticleReaderActivity.articlePreviewUnlock.unlockFullAccessButton.setOnClickListener {
            with(CalnovoPro.sdk().preferences.paywallConversionButtonListener) {
                this?.onPaywallConversionButtonClicked(this@PreviewArticleReaderActivity, previewArticleInformation)
            }
            finish()
        }
    }

    private fun tintIcon(colorId: Int) {
        // A null tinted drawable leaves the current icon in place.
        TintUtils().tintIcon(this, R.drawable.ic_lockicon, colorId)
            ?.let { previewArticleReaderActivity.articlePreviewUnlock.accessIcon.setImageDrawable(it) }
    }

    private fun trackEventPaywall() {
        mainPresenter.trackEventPaywall(previewArticleInformation)
    }

    /**
     * If the intent, its extras or the key is missing, nothing is assigned; if the key is present
     * but holds null, the non-null assertion throws.
     */
    override fun getExtras(intent: Intent?) {
        with(intent) {
            this?.run {
                with(extras) {
                    this?.run {
                        if (hasExtra("EXTRA_PREVIEW_ARTICLE_INFORMATION")) {
                            previewArticleInformation =
                                    getParcelable<PreviewArticleInformation>("EXTRA_PREVIEW_ARTICLE_INFORMATION")!!
                        }
                    }
                }
            }
        }
    }

    /**
     * The share menu depends only on whether the host registered a share listener.
     */
    override fun getShowMenuShare(): Boolean =
        CalnovoPro.sdk().preferences.shareActionListener != null

    override fun getSource(): String = getString(R.string.zsdk_an_value_source_paywall)

    /**
     * Returns null until loadStories has set the adapter, or when the adapter is of another type;
     * otherwise returns the story on the page shown.
     */
    override fun getStory(): StoryViewItem? {
        return (previewArticleReaderActivity.viewpager.adapter as? HtmlReaderFragmentPagerAdapter)?.getStory(previewArticleReaderActivity.viewpager.currentItem)
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // Each call replaces the adapter, which rebuilds the pages from the given list.
        previewArticleReaderActivity.viewpager.adapter =
                HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
    }

    override fun onBackPressed() {
        // The brightness value is saved after the default back handling has run.
        super.onBackPressed()
        mainPresenter.saveScreenBrightnessValue(-1)
    }

    /**
     * Bookmarking has no effect in this reader.
     */
    override fun onBookmarkClicked() = Unit

    override fun onClickMenuShare() {

        // The share payload is built entirely from the preview info; with no share listener
        // registered, the click does nothing.
        with(
            ShareContent(
                previewArticleInformation.title,
                previewArticleInformation.issueName,
                previewArticleInformation.publicationName,
                previewArticleInformation.publicationId,
                previewArticleInformation.issueId,
                previewArticleInformation.id,
                previewArticleInformation.listId,
                previewArticleInformation.image
            )
        ) {
            CalnovoPro.sdk().preferences.shareActionListener
                ?.onShare(this@PreviewArticleReaderActivity, this)
        }
    }

    /**
     * The order matters: injection gives loadContent and trackEventPaywall their presenter, and
     * setViews must come before the toolbar, the bottom bar and the banner touch the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        setViews()
        setupPreviewToolbar()
        setUpBottomBar()
        loadContent()
        showUnlockMessage()
        trackEventPaywall()
    }

    /**
     * Each theme override lets the base reader apply its theme first, then recolors the views only
     * this layout has.
     */
    override fun onDarkThemeSelected() {
        super.onDarkThemeSelected()
        changeToDarkTheme()
    }

    override fun onDestroy() {
        super.onDestroy()
        // closeArticle is skipped during a configuration change such as a rotation, so the
        // recreated activity keeps the same article open.
        if (!isChangingConfigurations) {
            mainPresenter.closeArticle()
        }
    }

    override fun onGreyThemeSelected() {
        super.onGreyThemeSelected()
        changeToGreyTheme()
    }

    override fun onLightThemeSelected() {
        super.onLightThemeSelected()
        changeToLightTheme()
    }

    /**
     * Mode changes and the table of contents are ignored here.
     */
    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) = Unit

    override fun onSepiaThemeSelected() {
        super.onSepiaThemeSelected()
        changeToSepiaTheme()
    }

    override fun onTableOfContentsClicked() = Unit

    /**
     * The click is handed to the presenter, not handled in the activity.
     */
    override fun onTextToolsClicked() {
        mainPresenter.onTextToolsClicked()
    }

    override fun setShowMenuShare(showMenuShare: Boolean) {
        this.showMenuShare = showMenuShare
    }

    override fun setTitle(publicationName: String, issueName: String) {
        // Only the publication name is put on the toolbar.
        previewArticleReaderActivity.toolbar.setTitle(publicationName)
    }

    /**
     * The module takes this activity as the view together with the article info, so getExtras must
     * have assigned that info before this runs.
     */
    override fun setupComponent() {
        DaggerPreviewArticleReaderComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .previewArticleReaderModule(
                        PreviewArticleReaderModule(this, previewArticleInformation)
                )
                .build()
                .inject(this)
    }

    override fun showTextTools() {
        // The bars are shown before the dialog opens, and the dialog gets the current theme, font
        // size and brightness, always in text read mode.
        showBars()
        textToolsDialog =
                TextToolsDialogFragment.newInstance(
                        currentReaderTheme,
                        readerFontSize,
                        ReadMode.TEXT,
                        currentBrightness,
                        isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled
                )
        // This activity listens to the dialog, and the fragment manager tag lets the dialog be
        // found again.
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun trackOnTextToolsClicked() {
        // The event parameters are keyed by analytics string resources, with the ids turned into
        // strings and the reading mode fixed to TEXT.
        val trackHashmap = hashMapOf(
                Pair(getString(R.string.zsdk_an_param_article_id), previewArticleInformation.id.toString()),
                Pair(getString(R.string.zsdk_an_param_issue_id), previewArticleInformation.issueId.toString()),
                Pair(getString(R.string.zsdk_an_param_publication_id), previewArticleInformation.publicationId.toString()),
                Pair(getString(R.string.zsdk_an_param_reading_mode), ReadMode.TEXT.toString())
        )
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_click_text_tools), trackHashmap)
    }
}
