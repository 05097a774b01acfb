/*
 * Builds the sharing feature from real repositories over the Robolectric application and checks
 * that sharing a story starts a chooser wrapping a plain send intent. initialize() is called
 * before the share, and the started activity is read back from the application's shadow.
 */
package app.sharing

import analytics.repository.AnalyticsRepositoryImpl
import android.content.Intent
import app.App
import app.core.social.share.ShareContent
import app.data.repository.ConfigurationRepository
import app.domain.interactor.archive.ReflectionManager
import app.sharing.configuration.SharingConfigurationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharingFeatureImplTest {

    @Test
    fun withoutBranchAStoryIsSharedThroughTheShareSheet() {
        val app = RuntimeEnvironment.getApplication() as App
        val sharing = SharingFeatureImpl(
            ReflectionManager(), ConfigurationRepository(app), SharingConfigurationRepository(), AnalyticsRepositoryImpl(app), app
        )
        sharing.initialize()

        sharing.sharingRepository.share(
            ShareContent("Summer recipes", "July", "Food Weekly", publicationId = 1, issueId = 2)
        )

        // The chooser carries the send intent in EXTRA_INTENT. Its text joins title, publication
        // name and the second field, as in "Summer recipes (Food Weekly, July)".
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Summer recipes (Food Weekly, July)", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
