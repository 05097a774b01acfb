/*
 * Forwards errors to a Crashlytics instance that may be null: a given throwable is recorded, then
 * an "E/tag: message" line is logged.
 */
package analytics.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.tracking.CrashLogger

class CrashlyticsLogger(
    private val crashlytics: FirebaseCrashlytics?
) : CrashLogger {

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        throwable?.let { crashlytics?.recordException(it) }
        crashlytics?.log("E/$tag: $message")
    }
}
