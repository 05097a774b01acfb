/*
 * Checks that LocalyticsManager turns a push message's ll_deep_link_url into an issue download
 * through the callback given to initialize. This happens only for an issueProfile link that
 * carries an issueId, and only while a user is signed in. The downloaded list records each id the
 * callback receives. The manager and the test share one UserManagerRepository, so signing in after
 * initialize changes how later messages are handled.
 */
package com.calnovo.firebase_notifications

import android.os.Bundle
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalyticsManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val userManagerRepository = UserManagerRepository(app)
    private val downloaded = mutableListOf<Int>()

    private fun push(link: String) = RemoteMessage(Bundle().apply { putString("ll_deep_link_url", link) })

    @Test
    fun issueProfileLinkDownloadsTheIssueOnlyForASignedInUser() {
        LocalyticsManager.initialize(app, userManagerRepository) { downloaded.add(it) }

        LocalyticsManager.handleRemoteMessage(push("newsstand://app/issueProfile?issueId=42"))
        // Before sign-in the same link records nothing.
        assertEquals(emptyList<Int>(), downloaded)

        userManagerRepository.setUserId(7L)
        userManagerRepository.setUserSessionState(UserSessionState.USER)
        LocalyticsManager.handleRemoteMessage(push("newsstand://app/issueProfile?issueId=42"))
        // A library path and a publicationId parameter are both ignored, so the three signed-in
        // messages record only 42.
        LocalyticsManager.handleRemoteMessage(push("newsstand://app/library?issueId=43"))
        LocalyticsManager.handleRemoteMessage(push("newsstand://app/issueProfile?publicationId=44"))
        assertEquals(listOf(42), downloaded)
    }
}
