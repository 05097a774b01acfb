package app.lib.analytics.data.tracker.config

/**
 * The identifiers known so far for the current user and app; each getter is null until it is set.
 */
object AnalyticsIdentifiers {

    enum class DeviceType(val value: String) { PHONE("phone"), TABLET("tablet") }

    private var userId: Long? = null
    private var newsstandId: Int? = null
    private var projectId: Int? = null
    private var applicationId: Int? = null
    private var deviceType: DeviceType? = null
    private var remoteIdentifier: String? = null

    /**
     * Set once the reader SDK knows the project and application it serves and the device it runs on.
     */
    fun setApplication(projectId: Int, applicationId: Int, deviceType: DeviceType) {
        this.projectId = projectId
        this.applicationId = applicationId
        this.deviceType = deviceType
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun setNewsstandId(newsstandId: Int) {
        this.newsstandId = newsstandId
    }

    fun setRemoteIdentifier(remoteIdentifier: String) {
        this.remoteIdentifier = remoteIdentifier
    }

    fun getUserId(): String? = userId?.toString()
    fun getNewsstandId(): String? = newsstandId?.toString()
    fun getProjectId(): String? = projectId?.toString()
    fun getApplicationId(): String? = applicationId?.toString()
    fun getDeviceType(): DeviceType? = deviceType
    fun getRemoteIdentifier(): String? = remoteIdentifier

    /**
     * The identifiers that are set, under their UserPropertyKey names.
     */
    fun toMap(): Map<String, String> = listOfNotNull(
        getUserId()?.let { UserPropertyKey.USER_ID.key to it },
        getNewsstandId()?.let { UserPropertyKey.NEWSSTAND_ID.key to it },
        getProjectId()?.let { UserPropertyKey.PROJECT_ID.key to it },
        getApplicationId()?.let { UserPropertyKey.APPLICATION_ID.key to it },
        getDeviceType()?.let { UserPropertyKey.DEVICE_TYPE.key to it.value },
        getRemoteIdentifier()?.let { UserPropertyKey.REMOTE_IDENTIFIER.key to it }
    ).toMap()
}
