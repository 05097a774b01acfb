package analytics.tracking

/**
 * Contract for reporting a tagged error message with an optional throwable.
 */
interface CrashLogger : Tracker {
    fun logError(tag: String, message: String, throwable: Throwable?)
}
