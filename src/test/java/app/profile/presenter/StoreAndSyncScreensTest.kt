/*
 * Starts the change-store and sync-library activities on the Robolectric application, with a
 * NewsstandServer on the app host. The application's dependency graph is reached through
 * applicationComponent. The constructor saves newsstand 1 and clears remembered snackbars, and the
 * @After step clears the SDK's auth request and token before stopping the server. Each test finds
 * on-screen text with texts and find. tap idles the main looper and then clicks the nearest
 * clickable view holding the text.
 */
package app.profile.presenter

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.authentication.presenter.AccountServer.Companion.forgetSnackbars
import app.authentication.presenter.AccountServer.Companion.settle
import app.authentication.presenter.AccountServer.Companion.signInOnWifi
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.profile.view.activity.InternationalStoresActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.SyncLibraryActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import com.calnovo.sdk.CalnovoPro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

/**
 * G6 and G7: the change-store and sync-library screens of the settings list, started as the
 * navigator starts them, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class StoreAndSyncScreensTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * A getter, so each use reads the application's current component.
     */
    private val graph get() = app.applicationComponent

    init {
        // Newsstand 1 is stored before any screen is built; the store test expects a switch from
        // it to newsstand 2.
        graph.taldevexDatabaseRepository().saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        forgetSnackbars()
    }

    @After
    fun stopServer() {
        // The auth request and token sit on the SDK object returned by CalnovoPro.sdk(), so they
        // are cleared here to keep them from carrying into the next test.
        CalnovoPro.sdk().auth.request = null
        CalnovoPro.sdk().auth.token = null
        server.stop()
    }

    @Test
    fun theStoresAreListedAndChoosingOneSwitchesTheNewsstand() {
        val screen = Robolectric.buildActivity(InternationalStoresActivity::class.java).setup().get()
        // Both store names must be shown before the tap, otherwise tap would fail on a missing
        // text.
        settle { texts(screen.window.decorView).containsAll(listOf("Newsstand", "Quiosco")) }

        tap(screen.window.decorView, "Quiosco")
        settle { texts(screen.window.decorView).contains(app.getString(R.string.newsstand_changed_message)) }

        // The switch is checked in two places: the database's current newsstand and the user
        // manager's newsstand id.
        assertEquals(2, graph.taldevexDatabaseRepository().getCurrentNewsstand().id)
        assertEquals(2, graph.userManagerRepository().getNewsstandId())
    }

    @Test
    fun aSyncStoresTheReadersLibraryAndShowsItDone() {
        signInOnWifi(app, 1)
        val screen = Robolectric.buildActivity(SyncLibraryActivity::class.java).setup().get()

        // The tap's bind connects the screen to the service, which is then created (its sync starts):
        // created before the tap, its sync could end before the screen listens.
        val service = Robolectric.buildService(LibrarySyncService::class.java)
        // Robolectric will hand this service's own binder to a bind for an intent naming
        // LibrarySyncService, so the screen's bind reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, LibrarySyncService::class.java),
            ComponentName(app, LibrarySyncService::class.java), service.get().onBind(null))
        // With this set, onServiceConnected runs inside the bind call instead of being posted.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        tap(screen.window.decorView, app.getString(R.string.sync_now))
        service.create()
        settle { texts(screen.window.decorView).contains(app.getString(R.string.sync_library_success)) }

        assertTrue(graph.syncLibraryServiceRepository().isLibrarySynced())
        // Compared as a set, the library must hold exactly issues 101, 201 and 301, in any order.
        assertEquals(setOf(101, 201, 301), graph.taldevexDatabaseRepository().getLibraryIssues().map { it.issueId }.toSet())
        // The sync button is still shown alongside the success text.
        assertTrue(texts(screen.window.decorView).containsAll(listOf(app.getString(R.string.sync_library_success), app.getString(R.string.sync_now))))
    }

    @Test
    fun offlineTheSyncIsNotStartedAndTheNetworkErrorIsShown() {
        // Clearing the active network info makes the connectivity manager report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(SyncLibraryActivity::class.java).setup().get()

        tap(screen.window.decorView, app.getString(R.string.sync_now))
        // Idling the looper lets any posted work reach the view before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(screen.window.decorView).containsAll(listOf(app.getString(R.string.network_error), app.getString(R.string.sync_now))))
        // No started service and no bound connection, so the sync never began.
        assertTrue(shadowOf(app).nextStartedService == null && shadowOf(app).boundServiceConnections.isEmpty())
    }

    /**
     * Visibility is checked before the type, so a hidden group drops every text beneath it.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view showing the text, or the row holding it. */
    private fun tap(root: View, text: String) {
        // Idling first lets pending layout and posted work finish, so the search sees current
        // texts.
        shadowOf(Looper.getMainLooper()).idle()
        // On a missing text, the error lists every visible text under the root.
        var view: View? = find(root, text) ?: error(texts(root).toString())
        // Climbs the parents until one has a click listener, since the listener may sit on a row
        // holding the text rather than on the text.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * Searches depth-first, and the first view whose text matches exactly wins, whether visible or
     * not.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
