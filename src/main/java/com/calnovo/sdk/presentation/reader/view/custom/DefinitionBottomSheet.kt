/*
 * Shows a bottom sheet with a short, themed preview of a wiki definition for one word. newInstance
 * puts the word and the reader theme ordinal into the arguments, onCreate reads them back, and
 * onViewCreated applies the theme colors and wires up the two buttons. The host then calls either
 * onDefinitionError or onDefinitionSuccess. The success path trims the definition HTML to a text
 * budget, wraps it in a body styled for the theme and loads it into the web view. When the dialog
 * is dismissed, the optional listener is told.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.resources.hide
import app.resources.show
import app.core.util.screen.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.BottomSheetDefinitionBinding
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl
import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

class DefinitionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by the host and called from onDismiss(dialog), so the host hears about every dismissal,
     * whether from the close button, the wiki button or the dialog itself.
     */
    var listener: OnDefinitionBottomSheetListener? = null

    /**
     * Only assigned in onDefinitionSuccess. The wiki button reads its url, and that button is only
     * made visible by showResults, which runs on that same success path.
     */
    private lateinit var definition: WikiDefinition
    private lateinit var title: String
    /**
     * Set once in onCreate from the argument ordinal; setStyle picks every color and style string
     * from it.
     */
    private lateinit var viewMode: ReaderTheme
    /**
     * Written by setStyle during onViewCreated and read in onDefinitionSuccess, so a result must
     * not be delivered before the view has been created.
     */
    private lateinit var currentStyle: String

    private var _binding: BottomSheetDefinitionBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: BottomSheetDefinitionBinding get() = _binding!!

    interface OnDefinitionBottomSheetListener {
        fun onDismiss()
    }

    companion object {
        // Bundle params
        const val PARAM_TITLE = "title"
        /**
         * The theme is stored as its ordinal and turned back into a ReaderTheme with
         * getReaderTheme in onCreate.
         */
        const val PARAM_VIEWMODE = "viewMode"

        // Styles
        const val LIGHT_MODE_STYLE = ""
        /**
         * Inline CSS put on the body element of the HTML loaded in onDefinitionSuccess, so the web
         * view text matches the sheet background for that theme.
         */
        const val SEPIA_MODE_STYLE = "background-color:#f7f1e5;color:#4c331f;"
        const val DARK_MODE_STYLE = "background-color:#3b3b3b;color:#ffffff;"
        const val GREY_MODE_STYLE = "background-color:#3b3b3b;color:#F7F7F7;"

        // Maximum text length shown for a regular definition
        const val MAX_REGULAR_LENGTH = 200

        // Maximum text length shown for a disambiguation definition
        const val MAX_DISAMBIGUATION_LENGTH = 400

        /**
         * The values go through the arguments Bundle rather than the constructor, so they survive
         * the fragment being recreated.
         */
        fun newInstance(title: String, viewMode: ReaderTheme) = DefinitionBottomSheet().apply {
            arguments = Bundle().apply {
                putInt(PARAM_VIEWMODE, viewMode.ordinal)
                putString(PARAM_TITLE, title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetDefinitionBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        // Posted so that it runs after the view is attached. At that point the parent is the sheet
        // container, whose CoordinatorLayout params carry the BottomSheetBehavior. The sheet opens
        // at a 300dp peek, and the transparent parent leaves only the drawable that setStyle puts
        // on definitionWrapper visible.
        rootView.post {
            val parent = rootView.parent!! as ViewGroup
            val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
            behavior.peekHeight = dpToPx(300, context!!)
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle()
        setListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are only assigned here, from the values newInstance wrote.
        arguments?.let {
            title = it.getString(PARAM_TITLE)!!
            viewMode = it.getInt(PARAM_VIEWMODE).getReaderTheme()
        }
    }

    // Listeners methods
    private fun setListeners() = with(binding) {
        closeBtn.setOnClickListener { dismiss() }
        // Opens the definition url with ACTION_VIEW and then closes the sheet.
        goToWikiBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(definition.url)
            }
            startActivity(intent)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.let {
            it.onDismiss()
        }
    }

    // Styles methods
    private fun setStyle() {
        val backgroundRes: Int
        val linksAndDividerColor: Int

        // The when covers every ReaderTheme value, so both vals are definitely assigned. A single
        // color is used for the word, the link text, the icon tint and the divider.
        when (viewMode) {
            ReaderTheme.LIGHT -> {
                backgroundRes = R.drawable.zsdk_bottom_sheet_light_bg
                currentStyle = LIGHT_MODE_STYLE
                linksAndDividerColor = ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_light_theme)
            }

            ReaderTheme.SEPIA -> {
                backgroundRes = R.drawable.zsdk_bottom_sheet_sepia_bg
                currentStyle = SEPIA_MODE_STYLE
                linksAndDividerColor = ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_sepia_theme)
            }

            ReaderTheme.GREY -> {
                backgroundRes = R.drawable.zsdk_bottom_sheet_grey_bg
                currentStyle = GREY_MODE_STYLE
                linksAndDividerColor = ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_grey_theme)
            }

            ReaderTheme.DARK -> {
                backgroundRes = R.drawable.zsdk_bottom_sheet_dark_bg
                currentStyle = DARK_MODE_STYLE
                linksAndDividerColor = ContextCompat.getColor(context!!, R.color.zsdk_dialog_title_dark_theme)
            }
        }

        with(binding) {
            definitionWrapper.setBackgroundResource(backgroundRes)
            wordTv.setTextColor(linksAndDividerColor)
            goToWikiTv.setTextColor(linksAndDividerColor)
            goToWikiIv.setColorFilter(linksAndDividerColor)
            titleLine.setBackgroundColor(linksAndDividerColor)
            // Shows the requested word at once; onDefinitionSuccess later replaces it with the
            // title of the returned definition.
            wordTv.text = title
        }
    }

    // Result methods
    fun onDefinitionError(message: String) {
        // Shows the message and hides the web view, wiki button and progress bar.
        binding.errorTv.text = message
        showError()
    }

    fun onDefinitionSuccess(newDefinition: WikiDefinition) {
        showResults()

        // Disambiguation pages list several meanings, so they are given the larger budget of 400
        // text characters instead of 200.
        val cutLength = if (newDefinition.isDisambiguation) MAX_DISAMBIGUATION_LENGTH else MAX_REGULAR_LENGTH

        definition = newDefinition
        val document: Document = Jsoup.parse(newDefinition.definition!!)
        val selectedElements: Elements = document.select("p, h2, h3, h4, ul, ol")
        val validElements = mutableListOf<Pair<String, Element>>()
        var currentTextLength = 0
        var limitReached = false
        // An element is kept only if its HTML still has characters once all whitespace is removed.
        // Its visible text length is added to the running total. The element that pushes the total
        // past the limit is kept, and every element after it is skipped. For example, with a limit
        // of 200 and paragraphs of 150, 80 and 60 characters, the first two are kept (total 230)
        // and the third is dropped.
        selectedElements.forEach {
            val definitionText = it.html().replace("\\s".toRegex(), "")
            if (!limitReached && definitionText.isNotEmpty()) {
                val type = it.tag().name
                validElements.add(type to it)
                currentTextLength += it.text().length
                if (currentTextLength > cutLength) {
                    limitReached = true
                }
            }
        }

        // Rebuilds each kept element from its tag name and inner HTML, so the element's own
        // attributes are dropped: <p class="x">Hi</p> becomes <p>Hi</p>.
        val definitionHtml =
            validElements.fold("") { definitionString, element -> "$definitionString<${element.first}>${element.second.html()}</${element.first}>" }
        val html = "<body style=\"$currentStyle\">$definitionHtml</body>"

        title = newDefinition.title
        binding.wordTv.text = title
        // Loads the HTML with no base URL and no history URL.
        binding.definitionTv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        // When source is null, the wiki icon keeps whatever image it already has.
        newDefinition.source?.let {
            val drawableRes = when (it) {
                WikiInteractorImpl.SourceType.WIKIPEDIA -> R.drawable.wikipedia
                WikiInteractorImpl.SourceType.WIKTIONARY -> R.drawable.wiktionary
            }
            binding.goToWikiIv.setImageResource(drawableRes)
        }
    }

    /**
     * Error state: only the error text stays visible.
     */
    private fun showError() = with(binding) {
        errorTv.show()
        goToWikiBtn.hide()
        definitionTv.hide()
        loadingPb.hide()
    }

    /**
     * Result state: the definition and the wiki button are shown, and the progress bar and error
     * text are hidden.
     */
    private fun showResults() = with(binding) {
        definitionTv.show()
        goToWikiBtn.show()
        loadingPb.hide()
        errorTv.hide()
    }
}
