package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.calnovo.sdk.R

/**
 * The bookmark that briefly shows in the middle of the reader when one is added or removed.
 */
class BookmarkAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.zsdk_bookmark_selector)
        visibility = View.GONE
    }

    fun play(added: Boolean) {
        isSelected = added
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
        animate().alpha(0f).setDuration(DURATION).withEndAction { visibility = View.GONE }.start()
    }

    private companion object {
        const val DURATION = 800L
    }
}
