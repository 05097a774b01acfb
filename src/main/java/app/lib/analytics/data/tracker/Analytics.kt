package app.lib.analytics.data.tracker

import android.util.Log

/**
 * The app's analytics facade. So far only its error report, which goes to the log.
 */
object Analytics {
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
