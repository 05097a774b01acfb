/*
 * Merges a guest device owner's entitlements into the signed-in user when the configuration allows
 * it. A merge runs in a fixed order: the server-side merge through the user API, then local issues
 * and bookmarks, then clearing the guest user, then an analytics event. Every step uses the same
 * cached user id.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.taldevex.api.CalnovoUserApi
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker as AnalyticsRepository
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository

class GuestUserMigrationInteractor2(
    private val userManager: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val authenticationApiRepository: CalnovoUserApi,
    private val analyticsRepository: AnalyticsRepository,
    private val contentOwnerMigrationRepository: ContentOwnerMigrationRepository
) : GuestUserMigrationInteractor {

    /**
     * Read from the user manager on first use and then reused for the life of this interactor.
     */
    private val userId by lazy {
        userManager.userId
    }

    private fun removeGuestUser() {
        userManager.clearGuestUser()
    }

    override suspend fun shouldMergeGuestUserEntitlements(screenSource: String) {
        // All three checks must pass, so a zero or negative device owner id or user id skips the
        // merge without any call.
        if (configurationRepository.isGuestUserMigrationEnabled() &&
            userManager.getDeviceOwnerId() > 0 &&
            userId > 0
        ) {
            mergeGuestUserEntitlements(screenSource, userManager.getDeviceOwnerId())
        }
    }

    /**
     * Steps run one after another, so an exception from an earlier step skips the later ones,
     * including clearing the guest user.
     */
    override suspend fun mergeGuestUserEntitlements(screenSource: String, deviceOwnerId: Long) {
        mergeRemoteContents(deviceOwnerId)
        mergeLocalContents()
        removeGuestUser()
        sendMergeEntitlementsEvent(screenSource)
    }

    internal suspend fun mergeRemoteContents(deviceOwnerId: Long) {
        // Passes the device owner id, the current user id and source type 2 (DEVICE).
        authenticationApiRepository.mergeUsers(
            deviceOwnerId,
            userId,
            UserSource.DEVICE.sourceType
        )
    }

    internal suspend fun mergeLocalContents() {
        // Updates issues first, then bookmarks, both with the current user id.
        contentOwnerMigrationRepository.run {
            updateIssues(userId)
            updateBookmarks(userId)
        }
    }

    private fun sendMergeEntitlementsEvent(screenSource: String) {
        val params = SparseArray<String>().apply {
            // The parameter key comes from the SDK's resources, while the event id comes from the
            // app's own resources.
            put(com.calnovo.sdk.R.string.an_param_source_screen, screenSource)
        }
        analyticsRepository.trackAction(
            R.string.an_event_merge_entitlements,
            params
        )
    }

    /**
     * These numeric codes go to the user API; only DEVICE is used here.
     */
    enum class UserSource(val sourceType: Int) {
        USER(1),
        DEVICE(2)
    }
}
