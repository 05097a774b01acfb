package app.lib.analytics.data.tracker.config

/**
 * The identifiers every tracker may attach to the user; key is the name they are sent under.
 */
enum class UserPropertyKey(val key: String) {
    USER_ID("UserId"),
    NEWSSTAND_ID("NewsstandId"),
    PROJECT_ID("ProjectId"),
    APPLICATION_ID("ApplicationId"),
    DEVICE_TYPE("DeviceType"),
    REMOTE_IDENTIFIER("RemoteIdentifier")
}
