/*
 * Checks that UserManagerRepository keeps the signed-in user in storage that outlives an instance.
 * Every step builds a new repository on the same context, so values can only come from persisted
 * state. After clearUserData and clearPreferences, the user reads as signed out, with id 0 and an
 * empty sign-in type. The device id stays the same throughout.
 */
package app.user.repository

import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserManagerRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun signedInUserIsKeptAcrossARestartUntilSignOut() {
        UserManagerRepository(context).apply {
            setUserId(42L)
            setUserSessionState(UserSessionState.USER)
            setSignInType("email")
        }
        // Read from a fresh instance before the restart, giving the value that later instances
        // must keep, even through both clears.
        val deviceId = UserManagerRepository(context).getDeviceId()

        val restarted = UserManagerRepository(context)
        assertTrue(restarted.isUserLogged())
        assertEquals(42L, restarted.getUserId())
        assertEquals("email", restarted.getSignInType())
        assertEquals(deviceId, restarted.getDeviceId())

        restarted.clearUserData()
        restarted.clearPreferences()
        val signedOut = UserManagerRepository(context)
        assertFalse(signedOut.isUserLogged())
        assertEquals(0L, signedOut.getUserId())
        assertEquals("", signedOut.getSignInType())
        assertEquals(deviceId, signedOut.getDeviceId())
    }
}
