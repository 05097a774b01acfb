package app.extensions

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Runs action on click, ignoring clicks that come within half a second of the last one taken.
 */
fun View.setClickListenerWithDebounce(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
            lastClickTime = now
            action(it)
        }
    }
}
