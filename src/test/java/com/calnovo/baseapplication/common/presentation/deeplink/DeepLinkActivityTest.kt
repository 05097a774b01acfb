package com.calnovo.baseapplication.common.presentation.deeplink

import android.content.Intent
import android.net.Uri
import com.audiencemedia.app2189.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    private fun open(link: String): Pair<Boolean, Intent> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!
        assertEquals(DeepLinkActivity::class.java.name, resolved.activityInfo.name)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        return activity.isFinishing to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theLibraryLinkOpensHomeOnTheReadTab() {
        val (finished, home) = open("newsstand://newsstand.example/library")

        assertTrue(finished)
        assertEquals("com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity", home.component!!.className)
        assertEquals(R.id.menu_read, home.getIntExtra("TAB_MENU_ID_EXTRA", 0))
        assertTrue(home.getBooleanExtra("EXTRA_IS_DEEPLINK", false))
    }

    @Test
    fun anIssueLinkHandsHomeTheIssueAndItsPublication() {
        val (_, home) = open("newsstand://app/issueProfile?issueId=102&publicationId=7")

        assertEquals(102, home.getIntExtra("ISSUE_ID", 0))
        assertEquals(7, home.getIntExtra("publication_id", 0))
    }
}
