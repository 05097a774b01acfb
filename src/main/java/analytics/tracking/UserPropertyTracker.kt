package analytics.tracking

/**
 * Contract for pushing current user properties, taking no arguments from callers.
 */
interface UserPropertyTracker : Tracker {
    fun setUserProperties()
}
