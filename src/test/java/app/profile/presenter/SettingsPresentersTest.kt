/*
 * Exercises three settings pieces. The download preference presenter runs through the preferences
 * interactor and the SDK interactor. The payment summary presenter comes from its module and works
 * against the AccountServer, and the payment summary activity is tested on its up navigation.
 * Dependencies that do not matter are reflection proxies returning an empty list or null, and each
 * outcome is read from what a recording view keeps. The payment test adds a card for reader 1 on
 * the server, then signs in reader 2 and then reader 1 on the same presenter and user manager.
 */
package app.profile.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.authentication.presenter.AccountServer
import app.data.repository.ConfigurationRepository
import app.data.repository.sdk.SdkRepositoryImpl
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.AuthenticationDatabaseRepositoryImpl
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.domain.interactor.AppStateRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.PreferencesInteractorImpl
import app.domain.interactor.UserProfileInteractorImpl
import app.domain.repository.library.LibraryConfigurationRepository
import app.domain.repository.reader.ReaderConfigRepository
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.dao.UserTable
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import app.braintree.error.PaymentProfileView
import app.core.base.common.presentation.shared.di.module.PaymentSummaryModule
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import app.taldevex.api.CommerceApiRepositoryImpl
import app.taldevex.api.EntitlementRepositoryImpl
import app.taldevex.api.FulfillmentRepositoryImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import com.calnovo.api.webservice.model.PaymentInfoForm
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import preferences.navigation.PaymentSummaryView
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SwitchNavigationItem
import java.lang.reflect.Proxy

/**
 * G2 and G8 through the settings presenters: the download preference switched in settings is what
 * the reader SDK goes by, and a payment method is listed from the server and kept while an
 * auto-renewing subscription needs it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPresentersTest {
    private val account = AccountServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val configuration = ConfigurationRepository(context)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * said collects the view calls that leave a trace, and rows holds the latest item list passed
     * to setup.
     */
    private val said = mutableListOf<String>()
    private var rows: List<PreferenceItem> = emptyList()
    private val view = object : PreferencesView {
        override fun showLoading() = Unit
        override fun stopLibrarySync() { said += "sync stopped" }
        override fun hideLoading() { said += "loading hidden" }
        override fun setup(items: List<PreferenceItem>) { rows = items }
        override fun getSourceScreen() = ""
        override fun onUnexpectedError() { said += "unexpected" }
        override fun onNetworkError() = Unit
    }

    @After
    fun stop() = account.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T> stub(type: Class<T>, record: (String) -> Unit = {}): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            record(method.name)
            if (method.returnType == List::class.java) emptyList<Any>() else null
        } as T

    @Test
    fun theDownloadPreferenceSetInSettingsIsWhatTheReaderSdkGoesBy() {
        // The SDK starts with mobile-data downloads off and the server's base URL. The switch must
        // therefore start unchecked, and the later true can only come from the settings change.
        CalnovoPro.initialize(
            context,
            CalnovoApiConfiguration("placeholder", "placeholder", 1, 1, 1, account.server.baseUrl()),
            CalnovoConfiguration.Builder(context).allowMobileDataDownloads(false).build(),
            null
        )
        // The SDK repository, user manager, connectivity, sharing configuration and dispatchers
        // are real. The review, entitlement, shortcuts and recommendations dependencies are stubs.
        val sdk = CalnovoSdkInteractorImpl(SdkRepositoryImpl(), stub(app.review.ReviewInteractor::class.java),
            stub(app.taldevex.api.EntitlementRepository::class.java), UserManagerRepository(context), com.calnovo.sdk.domain.repository.ConnectivityRepository(context),
            stub(app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor::class.java),
            app.sharing.configuration.SharingConfigurationRepository(),
            stub(app.recommendations.RecommendationsRepository::class.java), CoroutineDispatchers())
        // The interactor shares the configuration repository with the presenter. Both stores
        // checked at the end, the SDK preferences and ReaderConfigRepository, are reachable from
        // it.
        val settings = PreferencesInteractorImpl(UserManagerRepository(context), ReaderConfigRepository(context), sdk,
            AccountServer.analytics, ResourcesRepository(context), configuration)
        val presenter = DownloadPreferencesPresenter(view, ResourcesRepository(context), configuration, stub(AppStateRepository::class.java),
            AccountServer.analytics, Navigator(activity), settings, CoroutineDispatchers())

        presenter.onViewCreated()
        // rows stays empty until the presenter passes its items to setup, which is the condition
        // handed to settle.
        AccountServer.settle { rows.isNotEmpty() }
        // single() requires exactly one switch row among the items, and that row is taken as the
        // mobile-data switch.
        val mobileData = rows.filterIsInstance<SwitchNavigationItem>().single()
        assertFalse(mobileData.status)
        // The item's onCheck callback is invoked directly with true, without any view.
        mobileData.onCheck(true)

        assertTrue(CalnovoPro.sdk().preferences.allowMobileDataDownloads)
        // A new ReaderConfigRepository is read, so the value must have been stored rather than
        // only held by an instance.
        assertTrue(ReaderConfigRepository(context).canDownloadUsingCellular())
    }

    @Test
    fun aPaymentMethodIsListedAndNotDeletedWhileASubscriptionRenews() {
        val commerce = CommerceApiRepositoryImpl(account.adapter, 1, 1)
        val form = PaymentInfoForm("Ada", "Reader", "1 Main St", "10001", "US", null, null, "10001", "NY", null, "New York", 12, 2030)
        runBlocking {
            // The card is added for user 1 on the server before any presenter exists. Its nonce
            // comes from AccountServer.cardNonce through the same commerce repository.
            commerce.addUserPaymentProfile(UserPaymentProfileBodyDto(form, AccountServer.cardNonce(commerce, 1, "4111111111111111"), null).apply { userId = 1 })
        }
        val users = AuthenticationDatabaseRepositoryImpl(DatabaseHelper2(context))
        val userManager = UserManagerRepository(context).apply { setUserSessionState(UserSessionState.USER) }
        val shown = mutableListOf<Any?>()
        // Calls whose name ends in Loading are ignored, so the show and hide loading calls do not
        // shift the indexes checked below. onPaymentProfileReceived records its profile, and every
        // other call records its name. String-returning methods answer with an empty string.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentSummaryView::class.java)) { _, method, args ->
            if (!method.name.endsWith("Loading")) shown += if (method.name == "onPaymentProfileReceived") args[0] else method.name
            if (method.returnType == String::class.java) "" else null
        } as PaymentSummaryView
        val presenter = PaymentSummaryModule(view).providePaymentSummaryPresenter(
            commerce, users, userManager, AccountServer.analytics,
            SubscriptionValidationInteractorImpl(EntitlementRepositoryImpl(account.adapter, 1),
                TaldevexApiRepositoryImpl(account.adapter, 1, 1, 1), FulfillmentRepositoryImpl(account.adapter), userManager),
            Navigator(activity), CoroutineDispatchers()
        )
        // Each sign-in saves the user row, switches the id on the shared user manager and clears
        // shown, so the next checks see only that reader's calls.
        fun signIn(id: Long) {
            users.saveUser(UserTable(id, "reader$id@example.com", "Ada", "Reader", null))
            userManager.userId = id
            shown.clear()
        }

        signIn(2)
        presenter.fetchUserPaymentProfile()
        AccountServer.settle { shown.isNotEmpty() }
        // The subscriber's stored card, from the server's data.
        assertEquals("1111", (shown.single() as PaymentProfileView).last4)
        // For reader 2, the second recorded call must be the auto-renewal alert rather than a
        // delete confirmation.
        presenter.fetchAutoRenewableSubscriptions()
        AccountServer.settle { shown.size == 2 }
        assertEquals("showAutoRenewableSubscriptionAlert", shown[1])

        signIn(1)
        // Reader 1, whose card was added above, gets the delete confirmation instead.
        presenter.fetchAutoRenewableSubscriptions()
        AccountServer.settle { shown.isNotEmpty() }
        assertEquals(listOf<Any?>("showDeleteConfirmationDialog"), shown)
        // The card's id is read back from the server and converted to Long for deletion.
        val card = runBlocking { commerce.getPaymentProfiles(1) }.single()
        presenter.deletePaymentMethod(card.id.toLong(), "credit card")
        AccountServer.settle { shown.size == 2 }
        assertEquals("onPaymentMethodDeleted", shown[1])
        assertTrue(runBlocking { commerce.getPaymentProfiles(1) }.isEmpty())
        // Deleting reader 1's card leaves reader 2's single profile in place.
        assertEquals(1, runBlocking { commerce.getPaymentProfiles(2) }.size)
    }

    @Test
    fun upFromThePaymentMethodsClosesThemAndKeepsAnEarlierUpdate() {
        // This test runs the real PaymentSummaryActivity rather than a presenter.
        val summary = Robolectric.buildActivity(PaymentSummaryActivity::class.java).setup().get()
        val update = Intent("update payment")
        // Two requests with code 1003 return RESULT_OK and then RESULT_CANCELED. The result after
        // closing therefore shows that the earlier OK outlasts the later cancel.
        summary.startActivityForResult(update, 1003)
        shadowOf(summary).receiveResult(update, Activity.RESULT_OK, null)
        summary.startActivityForResult(update, 1003)
        shadowOf(summary).receiveResult(update, Activity.RESULT_CANCELED, null)

        // android.R.id.home is the menu id of the up button.
        summary.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(summary.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
    }
}
