/*
 * Opens PurchaseConfirmationActivity with the extras the issue profile passes and runs purchases
 * through the real component against a NewsstandServer. The cases are an issue bought with a
 * stored card, a declined card, a missing payment method, coupons on a subscription, and a free
 * trial. It also tracks a purchase through PurchaseTrackingInteractor. Init clears snackbars,
 * stores a newsstand and signs in user 1 before any screen opens. Purchase extras come from
 * PurchaseInfoMapper over one fixed IssueDetailView. Ownership is checked before and after with
 * the validation interactor the issue profile uses, so a test shows both what the screen did and
 * whether the server granted the issue.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.widget.TextView
import app.authentication.presenter.AccountServer
import app.authentication.presenter.AccountServer.Companion.forgetSnackbars
import app.authentication.presenter.AccountServer.Companion.settle
import app.base.main.common.presentation.issue.model.ProductView
import app.core.base.common.presentation.shared.di.module.AppModule
import app.domain.interactor.ErrorReporter
import app.domain.interactor.PurchaseTrackingInteractor
import app.presentation.model.FreeTrialProductPrice
import app.presentation.model.IssueDetailView
import app.presentation.model.SubscriptionView
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.extensions.bundle.Bundle2
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.PaymentInfoForm
import com.calnovo.api.webservice.model.response.BundleStatus
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.NewsstandServer
import java.lang.reflect.Proxy

/**
 * The purchase confirmation, opened as the issue profile opens it, through the app's own graph
 * against the server stand-in: reader 1 buys issue 102 (4.99 plus 20% tax) with a stored card, which
 * the gateway declines unless the test accepts charges, or publication 10's subscription (product
 * 1010, whose campaign PLANETTRIAL makes it free).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseConfirmationActivityTest {
    /**
     * One server per test instance, started at construction and stopped by stopServer.
     */
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private val graph = app.applicationComponent
    /**
     * Maps the issue, or the issue with a subscription, into the purchase object passed as
     * EXTRA_PRODUCT_PURCHASE.
     */
    private val mapper = PurchaseInfoMapper(graph.resourcesRepository())
    /**
     * Price 4.99 at a tax rate of 0.2 is 5.988, shown as the tax-inclusive 5.99. The screen's
     * total shows $5.99, while the order records 4.99.
     */
    private val issue = IssueDetailView(
        issueName = "July 2024", publicationId = 10, publicationName = "The Weekly Planet", issueId = 102, issueLegacyId = 5102,
        productView = ProductView(id = 1102),
        price = FreeTrialProductPrice(id = 1102, productId = 1102, displayPrice = 4.99, taxInclusiveDisplayPrice = 5.99,
            displayPriceAfterCoupon = 4.99, taxInclusiveDisplayPriceAfterCoupon = 5.99, currencyCode = "USD", taxRate = 0.2),
        subscriptionViews = listOf(),
    )

    init {
        // Clears snackbar state from earlier tests before this test's screens exist.
        forgetSnackbars()
        graph.taldevexDatabaseRepository().saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
        graph.userManagerRepository().setUserId(1)
        graph.userManagerRepository().setUserSessionState(UserSessionState.USER)
    }

    @After
    fun stopServer() = server.stop()

    /** The screen as Navigator.navigateToPurchaseSummary starts it, once the payment method has loaded. */
    private fun open(purchase: Any): Activity {
        val intent = Intent(app, PurchaseConfirmationActivity::class.java).putExtras(Bundle2("EXTRA_PRODUCT_PURCHASE" to purchase))
        val screen = Robolectric.buildActivity(PurchaseConfirmationActivity::class.java, intent).setup().get()
        // tv_payment_method is empty until the payment method has loaded; with no stored card it
        // shows the add-payment prompt, which also ends the wait.
        settle { screen.text(R.id.tv_payment_method).isNotEmpty() }
        return screen
    }

    /**
     * The !! fails the test when the view id is missing from the screen.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.tap(id: Int) {
        findViewById<android.view.View>(id)!!.performClick()
    }

    /** The issue profile's own entitlement check. */
    private fun Activity.owns(issueId: Int) = runBlocking {
        AppModule(this@owns).provideValidationInteractor(graph.userManagerRepository(), graph.taldevexBackendRepository(),
            graph.entitlementApiRepository(), graph.fulfillmentApiRepository()).hasAccessToSingleIssue(10, issueId)
    }

    /** Reader 1's card 4242..., tokenized by the gateway and stored on the server. */
    private fun storeCard() = runBlocking {
        val form = PaymentInfoForm("Ada", "Reader", "1 Main St", "10001", "US", null, null, "10001", "NY", null, "New York", 12, 2030)
        // A nonce is obtained for the card number, and the payment profile stored for user 1
        // carries that nonce, not the number.
        val nonce = AccountServer.cardNonce(graph.commerceApiRepository(), 1, "4242424242424242")
        graph.commerceApiRepository().addUserPaymentProfile(UserPaymentProfileBodyDto(form, nonce, null).apply { userId = 1 })
    }

    @Test
    fun theIssueIsShownWithItsPriceAndBoughtWithTheStoredCard() {
        storeCard()
        // Without this call the server declines the charge, which is the path aDeclinedCard tests.
        server.acceptCharges()
        val screen = open(mapper.mapFromIssuePurchaseInfo(issue)!!)
        assertEquals("The Weekly Planet", screen.text(R.id.tv_cart_title))
        assertEquals("July 2024", screen.text(R.id.tv_cart_subtitle))
        // 4.99 plus 20% tax, rounded to cents.
        assertEquals("$5.99", screen.text(R.id.tv_total))
        // Only the last four digits of the stored card are shown.
        assertEquals("**** **** **** 4242", screen.text(R.id.tv_second_row_item))
        // Not owned before buying, so the check after the purchase proves the purchase granted
        // access.
        assertFalse(screen.owns(102))

        screen.tap(R.id.btn_purchase)
        settle { screen.isFinishing }
        val thankYou = shadowOf(screen).nextStartedActivity
        // The thank-you screen is compared by class name, built from this package.
        assertEquals("$packageName.ThankYouActivity", thankYou.component!!.className)
        val order = thankYou.getParcelableExtra<OrderResultView>("EXTRA_ORDER_RESULT_VIEW")!!
        // The order amount is the pre-tax 4.99, not the $5.99 total.
        assertEquals(listOf(102, 4.99), listOf(order.issueId, order.orderAmount))
        assertTrue(screen.owns(102))
    }

    @Test
    fun aBoughtIssueIsTrackedWithTheDevicesId() {
        val tracked = mutableListOf<SparseArray<*>>()
        // The proxy implements AnalyticsTracker, records the second argument of each trackAction
        // call and returns null for every method.
        val analytics = Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackAction") tracked += args[1] as SparseArray<*>
            null
        } as AnalyticsTracker
        // Errors are ignored, so only tracking is observed.
        val errors = object : ErrorReporter {
            override fun sendError(title: String, issueType: String, throwable: Throwable?) = Unit
        }
        runBlocking {
            PurchaseTrackingInteractor(graph.commerceApiRepository(), analytics, graph.userManagerRepository(), errors)
                .trackSingleIssuePurchase(102, "July 2024", 10, "The Weekly Planet", 4.99, "issue", "USD")
        }
        // first() fails if nothing was tracked; the device id must be stored under the key
        // R.string.an_param_device_id.
        assertEquals(graph.userManagerRepository().getDeviceId(), tracked.first()[R.string.an_param_device_id])
    }

    @Test
    fun aDeclinedCardShowsTheServersMessageAndOrdersNothing() {
        storeCard()
        // No acceptCharges here, so the server declines the stored card.
        val screen = open(mapper.mapFromIssuePurchaseInfo(issue)!!)
        screen.tap(R.id.btn_purchase)
        // Reads the Material snackbar's text view inside the screen; it is null until a snackbar
        // is shown.
        val message = { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        settle { message() != null }
        assertEquals("Your card was declined", message())
        // The screen stays open and the issue stays unowned after the decline.
        assertFalse(screen.isFinishing)
        assertFalse(screen.owns(102))
    }

    @Test
    fun withoutAPaymentMethodBuyingAsksForOneAndOrdersNothing() {
        // No card is stored, so the payment row shows the add-payment prompt.
        val screen = open(mapper.mapFromIssuePurchaseInfo(issue)!!)
        assertEquals(app.getString(R.string.payment_summary_add_payment_method), screen.text(R.id.tv_payment_method))
        screen.tap(R.id.btn_purchase)
        // Buying starts AddPaymentMethodActivity for a result instead of placing an order.
        assertEquals("com.calnovo.baseapplication.common.presentation.profile.view.activity.AddPaymentMethodActivity",
            shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        assertFalse(screen.isFinishing)
        assertFalse(screen.owns(102))
    }

    @Test
    fun anUnknownCouponIsRefusedAndTheServersCouponMakesTheSubscriptionFree() {
        // Twelve credits become the order's numberOfIssues checked at the end.
        val subscription = SubscriptionView(productId = 1010, product = ProductView(id = 1010, credits = 12),
            price = FreeTrialProductPrice(id = 1010, productId = 1010, displayPrice = 29.99, taxInclusiveDisplayPrice = 35.99,
                currencyCode = "USD", taxRate = 0.2))
        val screen = open(mapper.mapFromSubscriptionPurchaseInfo(issue, subscription)!!)
        assertEquals("$35.99", screen.text(R.id.tv_total))

        screen.tap(R.id.add_coupon)
        // The latest dialog is the coupon dialog opened by add_coupon; both codes are entered in
        // this same dialog.
        val dialog = ShadowDialog.getLatestDialog()
        fun applyCode(code: String) {
            dialog.findViewById<TextView>(R.id.coupon_edit_input)!!.setText(code)
            dialog.findViewById<android.view.View>(R.id.apply_coupon)!!.performClick()
        }
        applyCode("NOSUCHCODE")
        val input = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.add_coupon_input)!!
        // A refused code sets an error on the TextInputLayout and leaves the total unchanged.
        settle { input.error != null }
        assertEquals(app.getString(R.string.coupon_code_not_valid), input.error.toString())
        assertEquals("$35.99", screen.text(R.id.tv_total))

        applyCode("PLANETTRIAL")
        settle { screen.text(R.id.coupon_applied) == "PLANETTRIAL" }
        // With PLANETTRIAL applied, the total drops from $35.99 to $0.00.
        assertEquals("$0.00", screen.text(R.id.tv_total))

        screen.tap(R.id.btn_purchase)
        settle { screen.isFinishing }
        val thankYou = shadowOf(screen).nextStartedActivity
        assertEquals("$packageName.ThankYouActivity", thankYou.component!!.className)
        val order = thankYou.getParcelableExtra<OrderResultView>("EXTRA_ORDER_RESULT_VIEW")!!
        // The twelve credits become twelve issues, for an amount of 0.0.
        assertEquals(listOf(12, 0.0), listOf(order.numberOfIssues, order.orderAmount))
    }

    /** The store banner's free trial of the all-access bundle (product 9000, campaign ALLACCESS), charges not accepted. */
    @Test
    fun theFreeTrialCostsNothingAndEndsOnTheBundleThankYou() {
        // The target is put as a Long, 9000L.
        val banner = Intent(app, FreeTrialActivity::class.java).putExtra("EXTRA_TARGET_KEY", 9000L)
            .putExtra("EXTRA_CAMPAIGN_CODE", "ALLACCESS")
        val trial = Robolectric.buildActivity(FreeTrialActivity::class.java, banner).setup().get()
        // A filled disclaimer marks the trial screen as loaded.
        settle { trial.text(R.id.activity_free_trial_disclaimer_tv).isNotEmpty() }
        trial.tap(R.id.activity_free_trial_cta_b)
        // The trial starts the confirmation for a result; the confirmation is built by hand from
        // that intent.
        val intent = shadowOf(trial).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PurchaseConfirmationActivity::class.java, intent).setup().get()
        settle { screen.text(R.id.tv_payment_method).isNotEmpty() }
        assertEquals("$0.00", screen.text(R.id.tv_total))

        screen.tap(R.id.btn_purchase)
        settle { screen.isFinishing }
        // A bundle purchase ends on BundleThankYouActivity rather than ThankYouActivity.
        assertEquals("$packageName.BundleThankYouActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // Reader 1's bundle statuses must be exactly one ACTIVE; a null answer makes the
        // comparison fail.
        assertEquals(listOf(BundleStatus.ACTIVE), runBlocking { graph.entitlementApiRepository().accessValidation(1)?.map { it.status } })
    }

    /**
     * Package used to name the thank-you activities, which these tests compare as strings. It is
     * set during construction, before any test method runs.
     */
    private val packageName = "com.calnovo.baseapplication.common.presentation.issue.view.activity"
}
