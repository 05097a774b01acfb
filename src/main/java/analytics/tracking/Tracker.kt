package analytics.tracking

/**
 * Empty marker type extended by every tracker and logger contract here.
 */
interface Tracker
