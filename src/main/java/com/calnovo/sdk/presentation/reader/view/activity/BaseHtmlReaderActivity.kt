/*
 * Implements the behaviour shared by the text reading screens. onCreate calls getExtras before a
 * subclass's onCreate continues, so the subclass can build its presenter from the extras.
 * onPostCreate, after the subclass has set its layout, applies the presenter's saved brightness
 * and theme to the toolbar and bottom bar. Text tools callbacks pass theme, font size and saved
 * brightness to the presenter, while brightness being dragged only changes the window. Read-aloud
 * parses the current story's HTML file into plain text and speaks it, shutting down any earlier
 * engine first and the last one on destroy.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.barColor
import com.calnovo.sdk.presentation.reader.view.custom.titleColor
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsListener
import org.jsoup.Jsoup

/**
 * Starting value on the 0 to 255 scale that applyBrightness divides by 255, so 125 gives about
 * 0.49 of full brightness.
 */
private const val DEFAULT_BRIGHTNESS = 125

/**
 * What the text readers share: the bars a tap shows or hides, the share menu, the text tools with
 * the theme, font size and brightness they set, and reading the story aloud.
 */
abstract class BaseHtmlReaderActivity :
    AppCompatActivity(),
    HtmlReaderActivityInterface,
    BaseHtmlReaderContract.View,
    TextToolsListener.TextModeActions {

    /**
     * Supplied by each subclass; it must be set in the subclass's onCreate before onPostCreate and
     * before any bar or menu callback.
     */
    abstract val mainPresenter: BaseHtmlReaderContract.Presenter

    /**
     * Filled by a subclass's showTextTools; it holds the latest dialog shown.
     */
    internal var textToolsDialog: TextToolsDialogFragment? = null

    /**
     * Read from the presenter each time, so it follows changes the presenter stores.
     */
    protected val currentReaderTheme get() = mainPresenter.readerTheme

    protected val readerFontSize get() = mainPresenter.readerFontSize

    /**
     * Passed to each new text tools dialog; it changes only when a value is saved, not while the
     * slider moves.
     */
    protected var currentBrightness = DEFAULT_BRIGHTNESS

    /**
     * Only one engine is kept; a new read-aloud request shuts down the old one before replacing
     * it.
     */
    private var textToSpeech: TextToSpeech? = null

    /**
     * Reads what the screen was opened with; runs before the subclass builds its presenter.
     */
    abstract fun getExtras(intent: Intent?)

    abstract fun setupComponent()

    abstract fun onClickMenuShare()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the subclass's onCreate body, because the subclass needs the extras to build
        // its presenter.
        getExtras(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A negative saved value means none was stored. The window then keeps the system
        // brightness and currentBrightness stays at the default.
        mainPresenter.screenBrightness.takeIf { it >= 0 }?.let {
            currentBrightness = it
            applyBrightness(it)
        }
        // Views are looked up by id with safe calls, so a missing toolbar or bar is skipped rather
        // than failing.
        applyTheme(currentReaderTheme)
    }

    override fun onDestroy() {
        // Releases the speech engine before the presenter is torn down.
        textToSpeech?.shutdown()
        mainPresenter.onDestroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share item is added only when the subclass asks for it. Returning true still lets
        // the menu be shown, even when it is empty.
        if (getShowMenuShare()) {
            menu.add(Menu.NONE, R.id.zsdk_menu_share, Menu.NONE, R.string.zsdk_menu_share)
                .setIcon(android.R.drawable.ic_menu_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The toolbar's up or close button behaves like the back key.
            onBackPressed()
            true
        }
        R.id.zsdk_menu_share -> {
            onClickMenuShare()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Swaps the up arrow for a close icon; a subclass calls it on its own action bar.
     */
    fun setupToolbarCloseButton(actionBar: ActionBar) = actionBar.setHomeAsUpIndicator(R.drawable.ic_close)

    fun showBars() = setBarsVisible(true)

    private fun setBarsVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the page takes the space the bars used.
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.toolbar)?.visibility = visibility
        findViewById<View>(R.id.bottom_bar)?.visibility = visibility
    }

    /**
     * Toggles both bars based on the toolbar. A missing toolbar counts as not visible, so the call
     * tries to show the bars.
     */
    override fun onActionUp() = setBarsVisible(findViewById<View>(R.id.toolbar)?.visibility != View.VISIBLE)

    /**
     * Scrolling always hides the bars; a later tap brings them back.
     */
    override fun onReaderScrolled() = setBarsVisible(false)

    override fun closeScreen() = finish()

    override fun onThemeModeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme) {
        // The presenter is told first, then the bars are restyled through open hooks a subclass
        // may override to do more.
        mainPresenter.onThemeChanged(oldTheme, newTheme)
        when (newTheme) {
            ReaderTheme.LIGHT -> onLightThemeSelected()
            ReaderTheme.SEPIA -> onSepiaThemeSelected()
            ReaderTheme.GREY -> onGreyThemeSelected()
            ReaderTheme.DARK -> onDarkThemeSelected()
        }
    }

    open fun onLightThemeSelected() = applyTheme(ReaderTheme.LIGHT)

    open fun onSepiaThemeSelected() = applyTheme(ReaderTheme.SEPIA)

    open fun onGreyThemeSelected() = applyTheme(ReaderTheme.GREY)

    open fun onDarkThemeSelected() = applyTheme(ReaderTheme.DARK)

    /**
     * The bars take the theme's colours, and the title and icons one that reads on them.
     */
    private fun applyTheme(theme: ReaderTheme) {
        // Bar colours come from resource ids, so each one is resolved through ContextCompat for
        // this context.
        val background = theme.barColor()
        listOf(R.id.toolbar, R.id.bottom_bar).forEach {
            findViewById<View>(it)?.setBackgroundColor(ContextCompat.getColor(this, background))
        }
        val titleColor = ContextCompat.getColor(this, theme.titleColor())
        findViewById<TextView>(R.id.toolbar_title)?.setTextColor(titleColor)
        // mutate keeps the tint from spreading to other users of the same icon drawable.
        findViewById<Toolbar>(R.id.toolbar)?.navigationIcon?.mutate()?.setTint(titleColor)
        findViewById<ReaderBottomBar>(R.id.bottom_bar)?.setIconColor(titleColor)
    }

    /**
     * Only the new size goes to the presenter.
     */
    override fun onFontSizeChanged(oldFontSize: ReaderFontSize, newFontSize: ReaderFontSize) =
        mainPresenter.onFontSizeChanged(newFontSize)

    /**
     * Applied to the window as a live preview; nothing is stored until onBrightnessSaved.
     */
    override fun onBrightnessChanged(brightness: Int) = applyBrightness(brightness)

    override fun onBrightnessSaved(brightness: Int) {
        // Kept so the next text tools dialog opens at the saved value.
        currentBrightness = brightness
        mainPresenter.saveScreenBrightnessValue(brightness)
    }

    /**
     * The brightness is kept as it is set; nothing more is reported.
     */
    override fun trackChangesScreenBrightness() = Unit

    /**
     * Reads the story on screen aloud, once the speech engine is ready.
     */
    override fun onTextToSpeechClicked() {
        // Screens with no current story, such as the article reader, stop here.
        val story = getStory() ?: return
        val files = ApplicationComponentSingleton.applicationComponent.fileSystemRepository()
        // Looks first for the story's file within its issue, then for a standalone article file.
        // If neither exists, nothing is spoken.
        val file = files.getStoryFile(story.publicationId, story.issueId, story.storyId).takeIf { it.exists() }
            ?: files.getArticleFile(story.storyId).takeIf { it.exists() } ?: return
        // Jsoup drops the tags, so only the visible text is read aloud.
        val text = Jsoup.parse(file, "UTF-8").text()
        textToSpeech?.shutdown()
        // Speech can start only after the engine reports successful initialisation. QUEUE_FLUSH
        // drops anything queued, and the story id serves as the utterance id.
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, story.storyId.toString())
        }
    }

    private fun applyBrightness(brightness: Int) {
        window.attributes = window.attributes.apply {
            // Maps 0 to 255 onto the window's 0 to 1 range, so 255 gives 1.0. A negative value
            // hands control back to the system brightness.
            screenBrightness = if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness / 255f
        }
    }
}
