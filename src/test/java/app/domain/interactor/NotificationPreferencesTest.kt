/*
 * Checks that NotificationsPresenter shows the user's notification switches as stored on the
 * server and writes a switch change back. Both preferences are first seeded as on through the
 * interactor. The presenter then builds its rows, the test reads the switch statuses, turns the
 * second switch off and waits until the server reports marketing notifications off. Reader
 * settings and app state are dynamic proxies, and one NotificationPreferencesInteractor instance
 * serves both the seeding and the presenter.
 */
package app.domain.interactor

import android.app.Activity
import app.authentication.presenter.AccountServer
import app.braintree.error.NotificationPreferencesView
import app.data.repository.ConfigurationRepository
import app.navigation.Navigator
import app.profile.presenter.NotificationsPresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.NotificationPreferencesMapper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SwitchNavigationItem

/**
 * G3: the notification preferences screen shows the signed-in user's switches as the server keeps
 * them, and a switch turned off is saved there.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private val account = AccountServer()

    @After
    fun stop() = account.stop()

    @Test
    fun aSwitchTurnedOffIsSavedOnTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // The interactor receives this repository with user id 1 and so reads and writes that
        // user's preferences.
        val users = UserManagerRepository(context).apply { userId = 1 }
        val configuration = ConfigurationRepository(context)
        val preferences = NotificationPreferencesInteractor(users, account.authApi, AccountServer.analytics, configuration)
        val mapper = NotificationPreferencesMapper()
        // Both flags start as true, so a later false can only come from the switch.
        runBlocking { preferences.setNotificationPreferences(mapper.mapToNotificationPreferencesDto(NotificationPreferencesView(true, true))) }
        var rows: List<PreferenceItem> = emptyList()
        val view = object : PreferencesView {
            override fun showLoading() = Unit
            override fun stopLibrarySync() = Unit
            override fun hideLoading() = Unit
            override fun setup(items: List<PreferenceItem>) { rows = items }
            override fun getSourceScreen() = ""
            override fun onUnexpectedError() = Unit
            override fun onNetworkError() = Unit
        }
        // Answers true to any method returning a primitive Boolean and null to every other call.
        val readerSettings = Proxy.newProxyInstance(ReaderSettings::class.java.classLoader, arrayOf(ReaderSettings::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as ReaderSettings
        val appState = Proxy.newProxyInstance(AppStateRepository::class.java.classLoader, arrayOf(AppStateRepository::class.java)) { _, _, _ -> null } as AppStateRepository
        val presenter = NotificationsPresenter(view, ResourcesRepository(context), configuration, appState, readerSettings,
            AccountServer.analytics, mapper, preferences, Navigator(Robolectric.buildActivity(Activity::class.java).get()),
            CoroutineDispatchers())

        presenter.onViewCreated()
        // The rows come from the server's answer, so the test waits for a SwitchNavigationItem
        // before reading the list.
        AccountServer.settle { rows.any { it is SwitchNavigationItem } }
        val switches = rows.filterIsInstance<SwitchNavigationItem>()
        assertEquals(listOf(true, true), switches.map { it.status })
        // The assertions below expect the second switch to be the marketing one: turning it off
        // must clear allowMarketingNotifications while delivery stays true.
        switches[1].onCheck(false)
        // The condition queries the server on each check, so the wait ends only once the change is
        // stored there.
        AccountServer.settle { !runBlocking { preferences.getNotificationPreferences() }.allowMarketingNotifications }

        val saved = runBlocking { preferences.getNotificationPreferences() }
        assertEquals(true, saved.allowDeliveryNotifications)
        assertFalse(saved.allowMarketingNotifications)
    }
}
