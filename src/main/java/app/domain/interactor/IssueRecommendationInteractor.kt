/*
 * Adds recommendation lookups and event tracking to paged issue loading, since it extends
 * IssueListProvider, so one implementation serves both lists and analytics.
 */
package app.domain.interactor

import com.calnovo.api.webservice.model.response.IssueItemDto

interface IssueRecommendationInteractor : IssueListProvider {
    val areRecommendationsEnabled: Boolean

    /**
     * genresLimit defaults to 1, and the result is nullable, so callers must handle null as well
     * as an empty list.
     */
    suspend fun getRecommendations(issueId: Int, pubId: Int, genresLimit: Int = 1, filter: String?): List<IssueItemDto>?

    suspend fun trackViewEvent(issueId: Int)

    suspend fun trackReadEvent(issueId: Int, pubId: Int)

    suspend fun trackBuyEvent(issueId: Int, pubId: Int, price: Double, currency: String?)

    suspend fun trackBuyInitEvent(issueId: Int, pubId: Int? = null, price: Int)

    suspend fun trackSubscribeEvent(issueId: Int, price: Double, currency: String?, countryCode: Int)

    suspend fun trackShowRecommendActionEvent(recommendedType: String? = null, ids: List<Int>)

    suspend fun trackRecClickEvent(recommendedType: String? = null, fromIssueId: Int, clickedOnId: Int? = null)
}
