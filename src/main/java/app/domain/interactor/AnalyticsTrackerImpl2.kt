/*
 * Forwards two app analytics events to the wrapped AnalyticsTracker. Each method packs its
 * identifiers into a SparseArray keyed by string resource ids that name the parameters.
 */
package app.domain.interactor

import android.util.SparseArray

import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

internal class AnalyticsTrackerImpl2(
        private val calnovoAnalyticsRepository: AnalyticsTracker
) : AnalyticsTracker2 {


    override fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String) {
        // The capacity matches the three entries put below. Keys are resource ids, so mixing app
        // and SDK resources still keeps the entries distinct.
        val arrayParams = SparseArray<String>(3)
        arrayParams.put(R.string.an_param_issue_id, issueId)
        arrayParams.put(R.string.an_param_publication_id, publicationId)
        arrayParams.put(com.calnovo.sdk.R.string.an_param_category_id, categoryId)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_category_issue_profile, arrayParams)
    }


    override fun trackScreen(publicationId: String, issueId: String) {
        val arrayParams = SparseArray<String>(2)
        arrayParams.put(R.string.an_param_issue_id, issueId)
        arrayParams.put(R.string.an_param_publication_id, publicationId)
        // The screen is identified by a pair of resource ids, one from the app and one from the
        // SDK.
        calnovoAnalyticsRepository.trackScreen(R.string.an_shop, com.calnovo.sdk.R.string.an_more_screen, arrayParams)
    }
}
