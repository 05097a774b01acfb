/*
 * A text view with the advertisement label, hidden until setVisible(true).
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calnovo.sdk.R

/**
 * Marks the page on screen as an advertisement.
 */
class AdvertisementBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setText(R.string.zsdk_advertisement)
        visibility = View.GONE
    }

    fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in its layout.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
