/*
 * Builds the issue profile presenter through AppModule with a recording view, repositories on the
 * AccountServer adapter and a database holding newsstand 1. It checks the purchase and
 * subscription states the presenter renders, their prices, the checkout it opens and the bundle
 * offer. Everything passed to render or showIssueData goes into one list, shown. buttonFor clears
 * that list, requests an issue of publication 10 and reads the newest purchase state. Tests that
 * need a signed-in reader call signIn first, and the session can be changed between requests on
 * the same presenter.
 */
package app.issue.presenter

import android.app.Activity
import app.authentication.presenter.AccountServer
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.billing.presentation.GiapManager
import app.core.base.common.presentation.shared.di.module.AppModule
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor
import app.data.repository.ConfigurationRepository
import app.data.repository.sdk.SdkRepositoryImpl
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.database.repository.impl.ProjectConfigurationRepositoryImpl
import app.domain.interactor.FollowItemRepository
import app.entitlements.mapper.BraintreePriceMapper
import app.issue.contract.MagazineProfileView
import app.presentation.model.IssueDetailView
import app.recommendation.data.GravityRecommendationRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.review.PlayStoreReviewInteractor
import app.sharing.configuration.SharingConfigurationRepository
import app.taldevex.api.CommerceApiRepositoryImpl
import app.taldevex.api.EntitlementRepositoryImpl
import app.taldevex.api.FulfillmentRepositoryImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import app.user.repository.UserManagerRepository
import com.calnovo.api.webservice.model.response.PriceDto
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.app.billing.domain.repository.google.GoogleIapRepositoryImpl
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharing.domain.repository.SharingRepository
import java.lang.reflect.Proxy

/**
 * The issue profile's presenter, built by the screen's module against the server stand-in, where
 * reader 1 owns issue 101 of publication 10 and not issue 102, and publication 20 is sold through
 * the all-access bundle.
 */
@RunWith(RobolectricTestRunner::class)
class IssueProfileTest {
    private val account = AccountServer()
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val database = DatabaseHelper2(app)
    private val userManager = UserManagerRepository(app)
    private val search = TaldevexApiRepositoryImpl(account.adapter, 1, 1, 1)
    private val shown = mutableListOf<Any?>()
    /**
     * The view proxy returns a fixed title from the two title getters and false from the two
     * boolean queries. It records the first argument of render and showIssueData, and returns null
     * from every other call.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MagazineProfileView::class.java)) { _, method, args ->
        when (method.name) {
            "getSignInTitle", "getSourceScreen" -> "Issue profile"
            "isRecreatingView", "getOpenReaderFromIntent" -> false
            "render", "showIssueData" -> { shown += args[0]; null }
            else -> null
        }
    } as MagazineProfileView
    /** Follows belong to the issue lists' part: here the publication is simply not followed. */
    private val notFollowing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FollowItemRepository::class.java)) { _, _, _ ->
        emptyList<Any>()
    } as FollowItemRepository
    /**
     * A single GiapManager is passed to the presenter and also wrapped by the IAP repository, so
     * both share one instance.
     */
    private val giap = GiapManager(activity)
    /**
     * The module is kept as a field so that the checkout test can also ask it for the validation
     * interactor.
     */
    private val module = AppModule(activity)
    /**
     * Arguments follow the provider's parameter order. Two of them come from unused(), whose proxy
     * returns null from every method, and follows come from notFollowing.
     */
    private val presenter = module.provideMagazineProfilePresenter(
        view, ConfigurationRepository(app), ResourcesRepository(app), userManager,
        ProjectConfigurationRepositoryImpl(database),
        NewsstandsDatabaseRepositoryImpl(database, NewsstandDatabaseConverter()).apply {
            saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        },
        search, EntitlementRepositoryImpl(account.adapter, 1), FulfillmentRepositoryImpl(account.adapter),
        CommerceApiRepositoryImpl(account.adapter, 1, 1), SdkRepositoryImpl(), GravityRecommendationRepository(userManager, app.getString(R.string.config_recommendations_url)),
        AccountServer.analytics, unused(), SharingConfigurationRepository(), ConnectivityRepository(app),
        PlayStoreReviewInteractor(activity, userManager), unused<LauncherShortcutsInteractor>(), notFollowing,
        giap, GoogleIapRepositoryImpl(giap), CoroutineDispatchers()
    )

    @After
    fun stopServer() = account.stop()

    private fun signIn() {
        userManager.setUserId(1L)
        userManager.setUserSessionState(UserSessionState.USER)
    }

    /** The single-issue button the profile ends up showing for the issue. */
    private fun buttonFor(issueId: Int): String? {
        // Clearing first means the state read below can only come from this request.
        shown.clear()
        presenter.getIssueDetail(10, issueId, null)
        AccountServer.settle { shown.any { it is IssueStatus.Purchase } }
        // last() takes the newest purchase state, since the list may hold more than one by the
        // time settle's condition holds.
        return shown.filterIsInstance<IssueStatus.Purchase>().last().title
    }

    @Test
    fun theProfileShowsTheServersIssueAndReadOnlyForAnOwnedIssue() {
        signIn()
        assertEquals(app.getString(R.string.read_button), buttonFor(101))
        // This reads the detail recorded by the request for 101; the list is only cleared by the
        // next buttonFor call. single() also requires that exactly one detail was shown.
        assertEquals("June 2024", shown.filterIsInstance<IssueDetailView>().single().issueName)
        assertEquals(app.getString(R.string.buy_button), buttonFor(102))

        // With the session set to NONE, the same issue 101 shows the buy button again, so the read
        // button depends on a signed-in session as well as on ownership.
        userManager.setUserSessionState(UserSessionState.NONE)
        assertEquals(app.getString(R.string.buy_button), buttonFor(101))
    }

    @Test
    fun theProfileShowsTheServersPricesWithTheirVat() {
        buttonFor(102)
        val issue = shown.filterIsInstance<IssueStatus.Purchase>().last()
        // 4.99 × 1.2 = 5.988, which the text shows rounded to two places as $5.99.
        assertEquals("$5.99" to true, issue.priceText to issue.hasVat) // 4.99 plus 20 % VAT
        // The subscription state is waited for separately, because the wait in buttonFor ends as
        // soon as a purchase state is present.
        AccountServer.settle { shown.any { it is IssueStatus.Subscription } }
        val subscription = shown.filterIsInstance<IssueStatus.Subscription>().last()
        assertEquals("$35.99" to true, subscription.price to subscription.hasVat)
    }

    @Test
    fun aPriceWithoutVatShowsItsAmountAfterTheCoupon() = runBlocking {
        // The mapper is called directly on a PriceDto, with no server involved.
        val price = PriceDto().apply { displayPrice = 4.99; displayPriceAfterCoupon = 3.99; currencyCode = "USD" }

        // The expected text uses the after-coupon amount 3.99, not the display price 4.99.
        assertEquals("$3.99", BraintreePriceMapper().mapToPriceDdo(price).priceText)
    }

    @Test
    fun buyingGoesToTheNewsstandsOwnCheckoutWithTheIssue() = runBlocking {
        signIn()
        buttonFor(102)
        // initializePresenter runs only after buttonFor(102) has rendered the purchase state for
        // the unowned issue; the click then passes false.
        presenter.initializePresenter()
        presenter.onClickSingleIssueButton(false)

        // Robolectric keeps the intents started on the activity; nextStartedActivity takes the
        // first one not yet read.
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals("com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity", checkout.component!!.className)
        // The purchase extra must carry product 1102, the product for issue 102.
        assertEquals(1102, checkout.getParcelableExtra<ProductPurchase>("EXTRA_PRODUCT_PURCHASE")!!.productId)
        // A separate validation interactor from the same module shows that opening checkout did
        // not give reader 1 access to issue 102.
        val entitlement = module.provideValidationInteractor(userManager, search, EntitlementRepositoryImpl(account.adapter, 1), FulfillmentRepositoryImpl(account.adapter))
        assertFalse(entitlement.hasAccessToSingleIssue(10, 102))
    }

    @Test
    fun aPublicationSoldThroughTheBundleOffersReadingAllYouCan() {
        signIn()
        // The offer is the string resource itself, so the wait and the assertion compare against
        // the exact label.
        val offer = app.getString(R.string.issue_profile_aycr_cta)
        presenter.getIssueDetail(20, 201, null)
        // The condition matches the title, so a subscription state with another title does not end
        // the wait.
        AccountServer.settle { shown.any { it is IssueStatus.Subscription && it.title == offer } }
        assertEquals(offer, shown.filterIsInstance<IssueStatus.Subscription>().last().title)
    }

    /**
     * Builds a proxy of T that returns null from every method. The reified T lets the interface
     * class be read at the call site.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
