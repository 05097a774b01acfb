package app.domain.interactor

import app.authentication.presenter.AccountServer
import app.braintree.error.NotificationPreferencesView
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.NotificationPreferencesMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * G3: the notification switches of the signed-in user are saved on the server and read back.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val account = AccountServer()

    @After
    fun stop() = account.stop()

    @Test
    fun theSwitchesAreSavedForTheSignedInUserAndReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val users = UserManagerRepository(context).apply { userId = 1 }
        val preferences = NotificationPreferencesInteractor(users, account.authApi, AccountServer.analytics,
            ConfigurationRepository(context))
        val mapper = NotificationPreferencesMapper()

        for (switches in listOf(NotificationPreferencesView(true, false), NotificationPreferencesView(false, true))) {
            preferences.setNotificationPreferences(mapper.mapToNotificationPreferencesDto(switches))
            assertEquals(switches, mapper.mapToNotificationPreferencesView(preferences.getNotificationPreferences()))
        }
    }
}
