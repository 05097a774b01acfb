/*
 * Loads a story URL into a WebView and hands styling, text actions and definitions to a presenter
 * built at construction from the application component. After each page load, the presenter's
 * script runs and the page's HTML goes to the object registered under the JS_INTERFACE name. The
 * selection menu also runs script that calls that object with the selected text. The share, copy,
 * search, define and translate callbacks post their presenter calls to the main thread, and
 * definitions appear in a bottom sheet this view keeps for the lookup's result.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MotionEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.ReaderWebViewPresenter
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager
import com.calnovo.sdk.wiki.domain.model.WikiDefinition

/**
 * The name the page's script uses for the bridge object. The script strings below are built from
 * this constant, so they match the registered name.
 */
private const val JS_INTERFACE = "Android"

/**
 * Shows a downloaded story in the reader's theme and font size. Taps, scrolls, links and the end of
 * the story go to its listener; the text the user selects gets the reader's actions.
 */
@SuppressLint("SetJavaScriptEnabled")
class ReaderWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), ReaderWebViewContract.View {

    interface ReaderWebViewListener {
        fun onPageLoaded()

        fun onWebViewClicked()

        fun onScrollHtmlBody()

        fun onLinkClicked(url: String)

        /**
         * The story was read to its end.
         */
        fun onScrolledToEnd()
    }

    /**
     * Built during construction, so the application component must be set up before this view is
     * created or inflated.
     */
    private val presenter = ReaderWebViewPresenter(
        this,
        ReaderWebViewResourceManager(context),
        ApplicationComponentSingleton.applicationComponent.wikiInteractor(),
        ApplicationComponentSingleton.applicationComponent.readerCoroutinesDispatchers()
    )
    private var listener: ReaderWebViewListener? = null
    /**
     * Reaching the bottom reports onScrolledToEnd only while this is true.
     */
    private var containsCta = false
    /**
     * The last sheet opened. Definition results go to it and are dropped while it is null.
     */
    private var definitionSheet: DefinitionBottomSheet? = null
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onWebViewClicked()
            // False leaves the event to normal handling; onTouchEvent ignores the detector's
            // result anyway.
            return false
        }
    })

    init {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        addJavascriptInterface(WebAppInterface(context, this), JS_INTERFACE)
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Each link the page follows is reported, then opened in another app rather than
                // in this view, and returning true keeps the story loaded. If no app handles the
                // URL, only a toast is shown.
                listener?.onLinkClicked(url)
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Styling runs first, then the HTML is sent to the bridge, then the listener
                // learns the page is ready.
                presenter.applyJavascript()
                evaluateJavascript("$JS_INTERFACE.getHtmlContents(document.documentElement.outerHTML);", null)
                listener?.onPageLoaded()
            }
        }
    }

    fun setReaderWebViewListener(listener: ReaderWebViewListener) {
        this.listener = listener
    }

    fun loadArticle(url: String, theme: ReaderTheme, fontSize: ReaderFontSize) {
        // Theme and size are set before loading, so the script run in onPageFinished already uses
        // them.
        presenter.setViewMode(theme)
        // Sizes are whole points, so S6 at 18f becomes "18" with nothing lost.
        presenter.setFontSize(fontSize.value.toInt().toString())
        loadUrl(url)
    }

    fun changeFontSize(fontSize: ReaderFontSize) {
        presenter.setFontSize(fontSize.value.toInt().toString())
        // Restyles the loaded page at once, with no reload.
        presenter.applyJavascript()
    }

    fun changeViewMode(theme: ReaderTheme) = presenter.changeTheme(theme)

    fun getViewMode() = presenter.getViewMode()

    /**
     * The arguments are not used; applyJavascript does the restyle.
     */
    override fun onViewModeChanged(theme: ReaderTheme, fontSize: Int, fontPt: String) = presenter.applyJavascript()

    override fun sendJavascriptToView(javascript: String) = evaluateJavascript(javascript, null)

    override fun setContainsCTA(containsCta: Boolean) {
        this.containsCta = containsCta
        // Kept here for the scroll check and also passed to the presenter.
        presenter.setContainsCTA(containsCta)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // The detector only watches, so scrolling and text selection still go to the WebView.
        return super.onTouchEvent(event)
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        listener?.onScrollHtmlBody()
        // canScrollVertically(1) is false at the bottom. Each further scroll event there calls
        // onScrolledToEnd again, so the listener can hear it more than once.
        if (containsCta && !canScrollVertically(1)) listener?.onScrolledToEnd()
    }

    /**
     * The selection's menu gets the reader's actions; translation only with the translator
     * installed.
     */
    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode? =
        super.startActionMode(object : ActionMode.Callback2() {
            // The system's own items are removed and the reader's are added in order 0 to 4. The
            // original callback only hears onDestroyActionMode.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.clear()
                menu.add(Menu.NONE, R.id.zsdk_menu_copy, 0, android.R.string.copy)
                menu.add(Menu.NONE, R.id.zsdk_menu_share, 1, R.string.zsdk_menu_share)
                menu.add(Menu.NONE, R.id.zsdk_menu_search, 2, R.string.zsdk_menu_search)
                menu.add(Menu.NONE, R.id.zsdk_menu_define, 3, R.string.zsdk_menu_define)
                if (presenter.isTranslateAvailable()) menu.add(Menu.NONE, R.id.zsdk_menu_translate, 4, R.string.zsdk_menu_translate)
                return true
            }

            // False: the menu is not changed after creation.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

            override fun onActionItemClicked(mode: ActionMode, item: android.view.MenuItem) =
                onTextMenuActionClicked(item.itemId, mode)

            override fun onDestroyActionMode(mode: ActionMode) = callback.onDestroyActionMode(mode)
        }, type)

    /**
     * Asks the page for the selected text, which comes back to the matching action.
     */
    override fun onTextMenuActionClicked(itemId: Int, mode: ActionMode?): Boolean {
        // An unknown id returns false from the whole method and leaves the menu open. Example: the
        // translate item runs Android.translateText(window.getSelection().toString());.
        val action = when (itemId) {
            R.id.zsdk_menu_copy -> "copyText"
            R.id.zsdk_menu_share -> "shareText"
            R.id.zsdk_menu_search -> "searchText"
            R.id.zsdk_menu_define -> "defineText"
            R.id.zsdk_menu_translate -> "translateText"
            else -> return false
        }
        evaluateJavascript("$JS_INTERFACE.$action(window.getSelection().toString());", null)
        // Closes the menu only after the script has been queued.
        mode?.finish()
        return true
    }

    /**
     * The page's HTML goes to the presenter's language lookup.
     */
    override fun onHtmlContentsLoaded(contents: String) = presenter.getArticleLanguage(contents)

    /**
     * The menu follows the system's selection handles, so the position is not needed.
     */
    override fun onSelectionPositionUpdated(startX: Float, startY: Float, endX: Float, endY: Float) = Unit

    /**
     * The page's script calls from its own thread; the actions run on the main one.
     */
    override fun onShareRequested(text: String) {
        post { presenter.shareText(text) }
    }

    override fun onTextCopied(text: String) {
        post { presenter.copyText(text) }
    }

    override fun onSearchRequested(text: String) {
        post { presenter.searchText(text) }
    }

    override fun onDefinitionRequested(text: String) {
        post { presenter.wikiText(text) }
    }

    override fun onTranslationRequested(text: String) {
        post { presenter.translateText(text) }
    }

    override fun openDefinitionBS(text: String) {
        // Without a FragmentActivity there is nowhere to show the sheet, so nothing happens and
        // definitionSheet keeps its value.
        val activity = context as? FragmentActivity ?: return
        // The sheet gets the current theme so it matches the page, and this view forwards the
        // lookup's results to it.
        definitionSheet = DefinitionBottomSheet.newInstance(text, presenter.getViewMode()).also {
            it.show(activity.supportFragmentManager, DefinitionBottomSheet::class.java.simpleName)
        }
    }

    override fun onDefinitionSuccess(definition: WikiDefinition) {
        definitionSheet?.onDefinitionSuccess(definition)
    }

    override fun onDefinitionError(error: Throwable) {
        // The Throwable is not shown; a fixed message is shown instead.
        definitionSheet?.onDefinitionError(context.getString(R.string.zsdk_definition_error))
    }

    override fun onDefinitionNoResults(definition: WikiDefinition) {
        // The definition's title fills the no-results message.
        definitionSheet?.onDefinitionError(context.getString(R.string.zsdk_definition_no_results, definition.title))
    }
}
