package com.calnovo.onboarding

import android.os.Looper
import android.view.View
import app.App
import app.configuration.di.ConfigurationBaseComponent
import app.data.repository.ConfigurationRepository
import app.resources.AndroidResourceBaseComponent
import app.resources.repository.ResourcesRepository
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
import org.robolectric.annotation.Config

/** The application's two sub-graphs, as the onboarding screen takes them. */
class OnboardingTestApp : App() {
    override val androidResourcesBaseComponent = object : AndroidResourceBaseComponent {
        override fun resourcesRepository() = ResourcesRepository(this@OnboardingTestApp)
    }
    override val configurationBaseComponent = object : ConfigurationBaseComponent {
        override fun configurationRepository() = ConfigurationRepository(this@OnboardingTestApp)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTestApp::class)
class OnboardingActivityTest {

    @Test
    fun pagesThenStartOpensHomeAndRemembersOnboarding() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        val start = activity.findViewById<View>(R.id.btn_start)!!
        val deadline = System.currentTimeMillis() + 5000
        while (pager.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, start.visibility)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity", next.component!!.className)
        assertTrue(UserManagerRepository(activity).hasSeenOnboarding())
    }
}
