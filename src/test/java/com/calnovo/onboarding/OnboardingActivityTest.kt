/*
 * Opens onboarding, pages to its last page and taps start. The checks are that the start button
 * shows only on that page, that HomeActivity is started next, and that having seen onboarding is
 * recorded. The adapter may be set after setup, so the test waits for it before counting the
 * pages.
 */
package com.calnovo.onboarding

import android.os.Looper
import android.view.View
import app.authentication.presenter.AccountServer.Companion.settle
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.onboarding.presentation.view.activity.OnboardingActivity
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun pagesThenStartOpensHomeAndRemembersOnboarding() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        val start = activity.findViewById<View>(R.id.btn_start)!!
        settle { pager.adapter != null }
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, start.visibility)

        // Index 2 is the last of the 3 pages; idling the main looper lets the page-change handling
        // run before the visibility is read.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity", next.component!!.className)
        // The flag is read through a new repository instance, not one the activity holds.
        assertTrue(UserManagerRepository(activity).hasSeenOnboarding())
    }
}
