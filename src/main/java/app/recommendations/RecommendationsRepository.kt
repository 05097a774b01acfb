/*
 * Declares the suspend calls that fetch recommended items and report what the user does with them
 * back to the engine, so each must be called from a coroutine.
 */
package app.recommendations

import app.recommendation.model.RecommendationItemDto

/**
 * The recommendation engine: recommended issues for the user, and the events it learns from.
 */
interface RecommendationsRepository {

    /**
     * currentItemId may be left out, and is then null.
     */
    suspend fun fetchRecommendations(
        count: Int,
        page: Int,
        scenarioId: String,
        currentItemId: Int? = null
    ): List<RecommendationItemDto>

    /**
     * The scenario and recommendation ids may be null here, unlike in the other tracking calls.
     */
    suspend fun trackRecClickEvent(scenarioId: String?, itemId: Int, recommendationId: Int?)

    suspend fun trackShowRecommendActionEvent(scenarioId: String, publicationIds: List<Int>)

    suspend fun trackViewEvent(itemId: Int)

    suspend fun trackReadEvent(itemId: Int, issueId: Int)

    suspend fun trackBuyInitEvent(itemId: Int, issueId: Int?, productType: Int)

    suspend fun trackBuyEvent(itemId: Int, issueId: Int, price: Double, currencyCode: String)

    suspend fun trackSubscribeEvent(itemId: Int, price: Double, currencyCode: String, credits: Int)
}
