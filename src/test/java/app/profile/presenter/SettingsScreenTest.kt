/*
 * Starts the settings navigation list with the extras for the main screen and reads the texts of
 * the rows it lays out. rowsShown saves newsstand 1, builds the activity and waits for the
 * recycler's adapter. It then measures and lays the list out at a fixed size so that rows are
 * bound, and collects their visible non-empty texts depth-first. The signed-in test stores the
 * user id and session before calling rowsShown, so the list is built for that session.
 */
package app.profile.presenter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.AccountServer.Companion.settle
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * G1: the settings list, started as the program starts it, shows the sections for a signed-out
 * reader and for a signed-in one.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun rowsShown(): List<String> {
        // The newsstand is saved on every call, before the activity starts; its name then appears
        // among the rows.
        NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(app), NewsstandDatabaseConverter())
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        val intent = Intent(app, NavigationListActivity::class.java)
            .putExtra("EXTRA_TITLE", "Settings").putExtra("EXTRA_PREFS_SCREEN", "MAIN")
        val activity = Robolectric.buildActivity(NavigationListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.preferencesRecycler)!!
        // Measuring waits until an adapter is set, because a RecyclerView without one lays out no
        // children.
        settle { list.adapter != null }
        // The list is measured and laid out by hand at 1080 by 4000 pixels. RecyclerView only
        // binds rows that fit, so rows beyond that height would be missing from the texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Texts are gathered child by child in layout order, which is what lets the tests check
        // rows.first().
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    /**
     * Only each TextView's own visibility is tested, and empty texts are dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signedOutTheListOffersSignInAndTheGeneralSections() {
        val rows = rowsShown()

        // For a signed-out reader the sign-in row comes first, and the favourites row is absent.
        assertEquals(app.getString(R.string.profile_signin), rows.first())
        assertTrue(rows.containsAll(listOf(app.getString(R.string.profile_preferences), app.getString(R.string.profile_about), "Newsstand")))
        assertTrue(app.getString(R.string.profile_favorites) !in rows)
    }

    @Test
    fun signedInTheListOpensWithTheAccountAndAddsTheReadersSections() {
        // The session is stored before the activity starts, so the list is built for a signed-in
        // reader from its first layout.
        UserManagerRepository(app).apply {
            userId = 1
            setUserSessionState(UserSessionState.USER)
        }
        val rows = rowsShown()

        assertEquals(app.getString(R.string.profile_account), rows.first())
        assertTrue(rows.containsAll(listOf(app.getString(R.string.profile_favorites), app.getString(R.string.profile_preferences))))
        assertTrue(app.getString(R.string.profile_signin) !in rows)
    }
}
