package app.core.ui.ktx.extensions

import android.view.View
import app.resources.hide
import app.resources.show

/**
 * Visibility helpers for screens written in the Java style.
 */
object ViewExtensions {
    fun show(view: View) = view.show()

    fun gone(view: View) = view.hide()

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun isVisible(view: View) = view.visibility == View.VISIBLE

    fun isGone(view: View) = view.visibility == View.GONE
}
