package analytics.tracking

/**
 * Contract for recording a screen view from its group, name and parameters.
 */
interface ScreenTracker : Tracker {
    fun trackScreen(screenGroup: String, screenName: String, customData: Map<String, String>)
}
