package analytics.tracking

/**
 * Contract for recording a named action with string key-value parameters.
 */
interface ActionTracker : Tracker {
    fun trackAction(actionName: String, customData: Map<String, String>)
}
