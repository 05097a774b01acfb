package app.storefront

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.authentication.presenter.AccountServer.Companion.settle
import app.core.mobile.common.presentation.storefront.view.fragment.StorefrontFragmentFactory
import app.domain.interactor.StorefrontInteractorImpl
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.NewsstandServer

/**
 * The shop tab through the app's own graph, against the server stand-in on the app's host.
 */
@RunWith(RobolectricTestRunner::class)
class StorefrontTest {
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    init {
        // What the splash stores before home opens: the current newsstand.
        app.applicationComponent.taldevexDatabaseRepository()
            .saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }

    @After
    fun stopServer() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShopTabShowsTheServersLists() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shop = StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shop).commitNow()
        settle { texts(shop.requireView()).contains("Publications") }

        assertTrue(texts(shop.requireView()).containsAll(listOf("Latest issues", "Publications")))
    }

    @Test
    fun aSignedInReaderIsNotOfferedBannersSellingIssues() {
        val c = app.applicationComponent
        val storefront = StorefrontInteractorImpl(c.taldevexBackendRepository(), c.recommendationsRepository(),
            c.taldevexDatabaseRepository(), c.userManagerRepository(), c.calnovoAnalyticsRepository(),
            c.resourcesRepository(), c.configurationRepository(), c.provideNewsstandConverter())
        fun bannerIds() = runBlocking { storefront.getStorefront() }
            .filterIsInstance<StorefrontBanners>().flatMap { it.banners.orEmpty() }.map { it.id }

        assertEquals(listOf(1L, 2L), bannerIds())
        c.userManagerRepository().setUserId(1)
        c.userManagerRepository().setUserSessionState(UserSessionState.USER)
        assertEquals(listOf(2L), bannerIds())
    }
}
