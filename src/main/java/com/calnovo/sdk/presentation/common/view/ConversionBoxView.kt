/*
 * Builds a vertical box of a close button, a message and a navigate button in code, hidden until
 * show is called. The host fills it with setData, colors it with setViewMode and hears clicks
 * through the one listener set by setOnConversionBoxListener; closing hides the box before telling
 * the listener.
 */
package com.calnovo.sdk.presentation.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The box at the end of a story read on its own that offers its issue; it can be closed.
 */
class ConversionBoxView(context: Context) : LinearLayout(context) {

    interface OnConversionBoxListener {
        fun onConversionBoxClosed()

        fun onNavigateClicked()
    }

    private val message = TextView(context)
    private val navigate = Button(context)
    private val close = ImageButton(context)
    private var listener: OnConversionBoxListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // 16dp in pixels: at density 2.0 that is 32 pixels on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        close.setImageResource(R.drawable.ic_close)
        // Color 0 is fully transparent, so only the close icon shows.
        close.setBackgroundColor(0)
        addView(close, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        addView(message)
        addView(navigate)
        close.setOnClickListener {
            hide()
            listener?.onConversionBoxClosed()
        }
        // With no listener set, navigate does nothing, while close still hides the box.
        navigate.setOnClickListener { listener?.onNavigateClicked() }
        visibility = View.GONE
    }

    fun setData(article: ArticleViewItem) {
        // The string resource is a format taking the article's publication name as its argument.
        message.text = context.getString(R.string.zsdk_conversion_box_message, article.publicationName)
        navigate.setText(R.string.zsdk_conversion_box_button)
    }

    fun setViewMode(theme: ReaderTheme) {
        // Each theme maps to a background color and a message text color; the button keeps its own
        // colors.
        val (background, text) = when (theme) {
            ReaderTheme.LIGHT -> android.R.color.white to R.color.zsdk_baritem
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg to R.color.zsdk_sepia_bar_item
            ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg to R.color.zsdk_grey_bar_item
            ReaderTheme.DARK -> R.color.zsdk_dark_mode_bkg to android.R.color.white
        }
        setBackgroundColor(ContextCompat.getColor(context, background))
        message.setTextColor(ContextCompat.getColor(context, text))
    }

    fun setOnConversionBoxListener(listener: OnConversionBoxListener) {
        this.listener = listener
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
