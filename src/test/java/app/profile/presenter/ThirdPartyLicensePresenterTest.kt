/*
 * Checks that ThirdPartyLicensePresenter hands loaded licences to its view and drops them once it
 * is destroyed. The source suspends on a CompletableDeferred, so each test decides when loading
 * ends. A test starts the load, may destroy the presenter, and then completes the deferred. settle
 * then pumps the main looper so any result can reach the fake view, which records it in shown.
 */
package app.profile.presenter

import android.os.Looper
import app.domain.interactor.ThirdPartyLicencesSource
import app.resources.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.braintree.error.LicenseItem
import preferences.navigation.ThirdPartyLicensesView

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLicensePresenterTest {

    /**
     * Stays null unless the view is called, which is what the destroy check relies on.
     */
    private var shown: ArrayList<LicenseItem>? = null
    private val view = object : ThirdPartyLicensesView {
        override fun showThirdPartyLicense(licenses: ArrayList<LicenseItem>) {
            shown = licenses
        }
    }
    private val licences = CompletableDeferred<ArrayList<LicenseItem>>()
    private val presenter = ThirdPartyLicensePresenter(view, object : ThirdPartyLicencesSource {
        override suspend fun getThirdPartyLicences() = licences.await()
    }, CoroutineDispatchers())

    /** Lets the task run on IO and its result reach the main looper. */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun loadedLicencesReachTheView() {
        presenter.getThirdPartyLibrariesLicense()
        licences.complete(arrayListOf())
        settle()
        assertEquals(arrayListOf<LicenseItem>(), shown)
    }

    @Test
    fun aTaskStillRunningWhenTheScreenGoesAwayReportsNothing() {
        presenter.getThirdPartyLibrariesLicense()
        // Destroying before the deferred completes means the load is still suspended when the
        // presenter goes away.
        presenter.onDestroy()
        licences.complete(arrayListOf())
        settle()
        assertNull(shown)
    }
}
