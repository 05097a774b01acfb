/*
 * Checks that ConfigurationRepository reads its Gigya switch, feature flags, search options and
 * CCPA address from the resources of the application Robolectric builds, expecting the values set
 * up for tests, such as a CCPA URL on the local host.
 */
package app.data.repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {

    private val configuration = ConfigurationRepository(RuntimeEnvironment.getApplication())

    @Test
    fun settingsAreReadFromTheAppResources() {
        assertFalse(configuration.hasGigya())
        assertTrue(configuration.getFeatureFlags().contains("fh_signin"))
        assertEquals(listOf("publications", "articles"), configuration.searchOptions())
        assertEquals("http://127.0.0.1:8080/ccpa", configuration.ccpaUrl)
    }
}
