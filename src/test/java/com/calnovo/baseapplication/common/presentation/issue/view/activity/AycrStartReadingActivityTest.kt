/*
 * Opens AycrStartReadingActivity with the extras the issue profile passes for the bundle offer and
 * checks three things: the price line, the subscribe label, and that tapping subscribe starts
 * PurchaseConfirmationActivity with a bundle purchase of product 9000. Reader 1 is signed in
 * before the screen is built. A NewsstandServer runs for each test instance and is stopped in
 * @After.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.base.main.common.presentation.issue.model.ProductView
import app.entitlements.validation.subscription.PurchaseAction
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.presentation.model.FreeTrialProductPrice
import app.presentation.model.IssueDetailView
import app.presentation.model.SubscriptionView
import app.resources.extensions.bundle.Bundle2
import com.app.baseapplication.common.presentation.issue.model.AycrView
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import domain.purchase.PurchaseType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NewsstandServer

/**
 * The all-you-can-read offer (bundle 9000) as the issue profile opens it for reader 1: the price
 * and perks, and the subscribe button, which goes to the newsstand's own checkout with the bundle.
 */
@RunWith(RobolectricTestRunner::class)
class AycrStartReadingActivityTest {
    /**
     * One server per test instance, started at construction and stopped by stopServer.
     */
    private val server = NewsstandServer.startOnAppHost()
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication

    @After
    fun stopServer() = server.stop()

    @Test
    fun theOfferIsShownAndSubscribingGoesToTheCheckoutWithTheBundle() {
        // Set before the screen is built, so it starts with a signed-in reader.
        app.applicationComponent.userManagerRepository().setUserId(1)
        app.applicationComponent.userManagerRepository().setUserSessionState(UserSessionState.USER)
        // The same SubscriptionView is the only subscription and the default, so product 9000 is
        // the one offer the screen can act on.
        val bundle = SubscriptionView(productId = 9000, product = ProductView(id = 9000),
            price = FreeTrialProductPrice(id = 9000, productId = 9000, displayPrice = 9.99, currencyCode = "USD", sku = "sku_9000"))
        val issue = IssueDetailView(issueName = "July 2024", publicationId = 10, publicationName = "The Weekly Planet", issueId = 102,
            subscriptionViews = listOf(bundle), defaultSubscriptionView = bundle)
        // Bundle2 builds the extras from key and value pairs. The campaign code is passed as an
        // explicit null.
        val intent = Intent(app, AycrStartReadingActivity::class.java).putExtras(Bundle2(
            "EXTRA_AYCR_VIEW" to AycrView(false, "", "month", "$9.99"),
            "EXTRA_SUBSCRIPTION_STATE" to SubscriptionValidationState.TypeBundleAccess(PurchaseAction.Buy),
            "EXTRA_ISSUE_DETAIL" to issue, "EXTRA_ISSUE_ID" to 102, "EXTRA_PUBLICATION_ID" to 10, "EXTRA_CAMPAIGN_CODE" to null
        ))
        val screen = Robolectric.buildActivity(AycrStartReadingActivity::class.java, intent).setup().get()

        // "$9.99" and "month" from AycrView joined with a slash give "$9.99/month".
        assertEquals("$9.99/month", screen.findViewById<TextView>(R.id.price_per_month)!!.text.toString())
        assertEquals(app.getString(R.string.subscribe_aycr_button), screen.findViewById<TextView>(R.id.subscribe_button)!!.text.toString())

        screen.findViewById<View>(R.id.subscribe_button)!!.performClick()
        // nextStartedActivity is null if the tap started nothing, and the component access below
        // then fails.
        val checkout = shadowOf(screen).nextStartedActivity
        assertEquals(PurchaseConfirmationActivity::class.java.name, checkout.component!!.className)
        val purchase = checkout.getParcelableExtra<ProductPurchase>("EXTRA_PRODUCT_PURCHASE")!!
        // Type and id are compared as one list, so a failure shows both values at once.
        assertEquals(listOf(PurchaseType.Bundle, 9000), listOf(purchase.purchaseType, purchase.productId))
    }
}
