/*
 * Small helpers for a View's visibility and enabled state, and for reacting to page selection in a
 * ViewPager.
 */
package app.core.ui.extensions.view

import android.view.View
import androidx.viewpager.widget.ViewPager

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.disable() {
    isEnabled = false
}

/**
 * Runs the action each time a page is selected.
 */
fun ViewPager.onPageSelected(action: (Int) -> Unit) {
    // Each call adds another listener, and this function keeps no handle with which to remove it.
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
