/*
 * Builds the app's analytics tracker by wrapping the application in AnalyticsRepositoryImpl, with
 * a new instance on each call.
 */
package analytics.di

import analytics.repository.AnalyticsRepositoryImpl
import app.App
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class AnalyticsModule (
    private val application: App
) {
    fun createAnalyticsRepository(): AnalyticsTracker {
        return AnalyticsRepositoryImpl(application)
    }
}
