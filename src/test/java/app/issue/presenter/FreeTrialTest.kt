/*
 * Drives the free-trial presenter, built by its module, with a reflection proxy as its view, and
 * reads each outcome from the alerts that proxy records. Each call of trialFor clears the alerts,
 * sets the reader and signs them in, validates product 9000 and waits for an alert. The alert
 * list, the user manager and the presenter are shared across both calls in the test. The second
 * answer therefore also shows that changing the user id on the same presenter changes the outcome.
 */
package app.issue.presenter

import android.app.Activity
import app.authentication.presenter.AccountServer
import app.core.base.common.presentation.issue.freetrial.FreeTrialView
import app.core.base.common.presentation.shared.di.module.FreeTrialModule
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.database.repository.impl.ProjectConfigurationRepositoryImpl
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.EntitlementRepositoryImpl
import app.taldevex.api.FulfillmentRepositoryImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The free trial of the all-access bundle (product 9000): offered to reader 1, who has no bundle,
 * with the price that follows the trial; refused to reader 2, whose bundle is active.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {
    private val account = AccountServer()
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val database = DatabaseHelper2(app)
    private val userManager = UserManagerRepository(app)
    private val alerts = mutableListOf<String>()
    /**
     * The proxy returns a fixed title from both title getters and records the two alert calls as
     * text. A trial alert called with 11.99 and USD becomes "trial 11.99 USD". Every other method
     * returns null and leaves no trace.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FreeTrialView::class.java)) { _, method, args ->
        when (method.name) {
            "getSourceScreen", "getSignInTitle" -> "Free trial"
            "showFreeTrialInformationAlert" -> { alerts += "trial ${args[0]} ${args[1]}"; null }
            "showSubscriptionAlert" -> { alerts += "subscribed"; null }
            else -> null
        }
    } as FreeTrialView
    /**
     * Newsstand 1 is saved while the repository is being passed in, so it is stored before the
     * presenter is provided.
     */
    private val presenter = FreeTrialModule(view).provideFreeTrialPresenter(
        Navigator(activity), userManager, ProjectConfigurationRepositoryImpl(database),
        NewsstandsDatabaseRepositoryImpl(database, NewsstandDatabaseConverter()).apply {
            saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        },
        TaldevexApiRepositoryImpl(account.adapter, 1, 1, 1), EntitlementRepositoryImpl(account.adapter, 1),
        FulfillmentRepositoryImpl(account.adapter), ResourcesRepository(app), CoroutineDispatchers()
    )

    @After
    fun stopServer() = account.stop()

    /**
     * Returns the one alert the validation produced. The clear at the start keeps an earlier
     * call's alert out, and single() fails the test if none or more than one was recorded.
     */
    private fun trialFor(userId: Long): String {
        alerts.clear()
        userManager.setUserId(userId)
        userManager.setUserSessionState(UserSessionState.USER)
        presenter.validateFreeTrialAction(9000)
        // settle is given the condition the test needs before reading: at least one recorded
        // alert.
        AccountServer.settle { alerts.isNotEmpty() }
        return alerts.single()
    }

    @Test
    fun theTrialIsOfferedOnlyWithoutAnActiveBundle() {
        // Reader 2 runs first and reader 1 second, on the same presenter and alert list.
        assertEquals("subscribed", trialFor(2))
        assertEquals("trial 11.99 USD", trialFor(1))
    }
}
