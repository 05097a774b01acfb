package analytics.tracking

/**
 * Contract for recording a named click with string key-value parameters.
 */
interface ClickTracker : Tracker {
    fun trackClick(clickName: String, customData: Map<String, String>)
}
