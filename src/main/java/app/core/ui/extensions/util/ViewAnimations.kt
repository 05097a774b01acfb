package app.core.ui.extensions.util

import android.view.View

private const val FADE_DURATION_MS = 300L

/**
 * Shows the view by fading it in from transparent.
 */
fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
}
