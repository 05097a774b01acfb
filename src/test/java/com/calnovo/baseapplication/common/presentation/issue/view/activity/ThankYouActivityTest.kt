/*
 * Checks under Robolectric what the purchase confirmation screens show and where their buttons
 * lead. Each ThankYouActivity test builds the screen through open, which passes an OrderResultView
 * and an optional PromotionType as intent extras. The tests then read labels through the text
 * helper and follow a click to the next started activity that the activity's shadow records. The
 * bundle screen is built with no extras at all.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PromotionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The purchase confirmation: the thank-you page shows what the order bought and leads back to the
 * shop.
 */
@RunWith(RobolectricTestRunner::class)
class ThankYouActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume before get() hands it back, so
     * views are already bound when a test reads them. promotion defaults to null, so the extra is
     * still put but holds nothing.
     */
    private fun open(order: OrderResultView, promotion: PromotionType? = null) =
        Robolectric.buildActivity(ThankYouActivity::class.java, Intent(app, ThankYouActivity::class.java)
            .putExtra("EXTRA_ORDER_RESULT_VIEW", order)
            .putExtra("EXTRA_ORDER_PROMO_TYPE", promotion)).setup().get()

    /**
     * Fails with a NullPointerException at once if the id is not in the layout, so a missing view
     * shows up as that error and not as a text mismatch.
     */
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id)!!

    @Test
    fun aSingleIssueOrderShowsTheIssueAndGoesBackToTheShop() {
        // This order passes true as its first argument, where the free-trial order passes false;
        // the name and the issue label given here are the texts the page is expected to show.
        val page = open(OrderResultView(true, 10, 102, 5102, "The Weekly Planet", "July 2024", "", 1, 4.99, "USD"))
        assertEquals("The Weekly Planet", page.text(R.id.tv_publication_name).text)
        assertEquals("July 2024", page.text(R.id.tv_order_contains_content).text)
        assertEquals(app.getString(R.string.read_issue), page.text(R.id.read_button).text)

        // The back button's target is checked by class name as a string, so the test does not
        // import the home activity.
        page.findViewById<View>(R.id.back_button)!!.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals("com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity", next.component!!.className)
    }

    @Test
    fun aFreeTrialSubscriptionCostsNothingYet() {
        // With FreeTrialOffer as the promotion, the issue label line is hidden (GONE, not
        // INVISIBLE) and the button offers the latest issue instead of this one.
        val page = open(OrderResultView(false, 10, 102, 5102, "The Weekly Planet", "July 2024", "", 12, 29.99, "USD"),
            PromotionType.FreeTrialOffer)
        assertEquals(View.GONE, page.text(R.id.tv_order_contains_content).visibility)
        assertEquals(app.getString(R.string.read_latest_issue), page.text(R.id.read_button).text)
    }

    @Test
    fun theBundlePageWelcomesAndLeadsToTheShop() {
        // Built without an intent, so this screen must render from resources alone.
        val page = Robolectric.buildActivity(BundleThankYouActivity::class.java).setup().get()
        val appName = app.getString(R.string.application_name)
        // The welcome text is the yeah format string filled with the application name, compared
        // after formatting.
        assertEquals(app.getString(R.string.yeah, appName), page.text(R.id.tvWelcomeMessage).text)
        page.findViewById<View>(R.id.tyExploreButton)!!.performClick()
        assertEquals("com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity",
            shadowOf(page).nextStartedActivity.component!!.className)
    }
}
