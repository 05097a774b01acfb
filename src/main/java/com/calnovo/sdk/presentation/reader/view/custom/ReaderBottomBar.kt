/*
 * Builds four icon buttons in code, each in an equal-width slot, and shows or hides each one
 * through setElements or the single setters. The bar keeps the read mode on screen so that the
 * mode switch can report the old and new modes. That mode changes only when setElements is called
 * again.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

/**
 * The reader's bottom bar: table of contents, bookmark, text tools and the switch between pages
 * and text; only the elements the screen enables are shown.
 */
class ReaderBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface BottomBarListeners {
        fun onTableOfContentsClicked()

        fun onBookmarkClicked()

        fun onTextToolsClicked()

        fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode)
    }

    /**
     * Each button() call adds its button to the bar, so this order is the order on screen.
     */
    private val tableOfContents = button(R.drawable.ic_how_to_nav_content_overview, R.id.reader_table_of_contents)
    private val bookmark = button(R.drawable.zsdk_bookmark_selector, R.id.reader_bookmark)
    private val textTools = button(R.drawable.ic_reader_text_size, R.id.reader_text_tools)
    private val readMode = button(R.drawable.ic_how_to_nav_text_mode, R.id.reader_read_mode)
    /**
     * PDF until setElements is called, and setElements itself defaults to TEXT.
     */
    private var currentReadMode = ReadMode.PDF

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    }

    /**
     * currentMode is the mode on screen; the switch offers the other one.
     */
    fun setElements(
        tableOfContentsEnabled: Boolean = false,
        bookmarkEnabled: Boolean = false,
        textToolsEnabled: Boolean = false,
        readModeEnabled: Boolean = false,
        currentMode: ReadMode = ReadMode.TEXT
    ) {
        tableOfContents.visibility = if (tableOfContentsEnabled) View.VISIBLE else View.GONE
        bookmark.visibility = if (bookmarkEnabled) View.VISIBLE else View.GONE
        textTools.visibility = if (textToolsEnabled) View.VISIBLE else View.GONE
        readMode.visibility = if (readModeEnabled) View.VISIBLE else View.GONE
        currentReadMode = currentMode
        // The icon shows the mode a tap switches to: with PDF on screen, it is the text-mode icon.
        readMode.setImageResource(
            if (currentMode == ReadMode.PDF) R.drawable.ic_how_to_nav_text_mode else R.drawable.ic_how_to_nav_pdf_mode
        )
    }

    fun setElementsListeners(listener: BottomBarListeners) {
        tableOfContents.setOnClickListener { listener.onTableOfContentsClicked() }
        bookmark.setOnClickListener { listener.onBookmarkClicked() }
        textTools.setOnClickListener { listener.onTextToolsClicked() }
        // The mode pair is worked out at tap time, and currentReadMode is left unchanged. With PDF
        // on screen, two taps both report (PDF, TEXT) unless setElements records the new mode in
        // between.
        readMode.setOnClickListener {
            listener.onReaderModeChanged(
                currentReadMode, if (currentReadMode == ReadMode.PDF) ReadMode.TEXT else ReadMode.PDF
            )
        }
    }

    /**
     * Selection picks the bookmarked state of the selector drawable.
     */
    fun setBookmarked(bookmarked: Boolean) {
        bookmark.isSelected = bookmarked
    }

    fun isBookmarkShown() = bookmark.visibility == View.VISIBLE

    fun setBookmarkEnabled(enabled: Boolean) {
        bookmark.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The bookmark keeps its own colours, which tell whether the page is bookmarked.
     */
    fun setIconColor(color: Int) = listOf(tableOfContents, textTools, readMode).forEach { it.setColorFilter(color) }

    fun setReadModeEnabled(enabled: Boolean) {
        readMode.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun button(icon: Int, id: Int) = ImageButton(context).also {
        it.id = id
        it.setImageResource(icon)
        // Colour 0 is transparent, leaving the bar's white behind the icon.
        it.setBackgroundColor(0)
        // Zero width with weight 1 splits the bar among the visible buttons. GONE buttons take no
        // space, so two visible buttons get half each.
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
