/*
 * Puts RecommendationsRepository reads behind the configuration's recommendations switch. When the
 * switch is off, getRecommendations returns null and getIssues returns an empty list, both without
 * calling the repository. Results are mapped into IssueItemDto for the issue page and IssueView
 * for paged lists. Tracking calls go straight to the repository without the switch check,
 * reordering arguments as its methods expect and filling in defaults for null values.
 */
package app.domain.interactor

import app.core.base.common.presentation.issue.model.IssueView
import app.data.repository.ConfigurationRepository
import app.recommendations.RecommendationsRepository
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.PublicationDto

/**
 * Recommended issues and the events the recommendation engine learns from; the engine is asked
 * only when the configuration enables recommendations.
 */
class IssueRecommendationInteractorImpl(
    private val recommendationsRepository: RecommendationsRepository,
    private val configurationRepository: ConfigurationRepository
) : IssueRecommendationInteractor {

    /**
     * Read on every access, so a configuration change applies from the next call.
     */
    override val areRecommendationsEnabled: Boolean
        get() = configurationRepository.isRecommendationsEnabled()

    /**
     * Asks for 25 items on page 1 for the given publication. The scenario is the filter, or the
     * issue scenario when the filter is null.
     */
    override suspend fun getRecommendations(issueId: Int, pubId: Int, genresLimit: Int, filter: String?): List<IssueItemDto>? =
        if (!areRecommendationsEnabled) null
        else recommendationsRepository.fetchRecommendations(RECOMMENDATIONS_COUNT, 1, filter ?: SCENARIO_ISSUE, pubId).map {
            // Each result becomes an IssueItemDto whose PublicationDto carries only the
            // publication name.
            IssueItemDto(it.id, it.name, it.coverImage, it.publicationId, PublicationDto(it.publicationName))
        }

    /**
     * The recommended issues a page at a time; the list identifier is the scenario asked for.
     */
    override suspend fun getIssues(sortOrder: String?, page: Int, limit: Int, filter: String?, publicationId: Long?): List<IssueView> =
        if (!areRecommendationsEnabled) emptyList()
        else recommendationsRepository.fetchRecommendations(limit, page, sortOrder ?: SCENARIO_MAIN).map {
            // In getIssues, sortOrder names the scenario and defaults to the main one. Each item's
            // publication id is converted with toInt() to fit IssueView.
            IssueView(it.id, it.publicationId.toInt(), it.name, it.coverImage, it.publicationName)
        }

    override suspend fun trackViewEvent(issueId: Int) = recommendationsRepository.trackViewEvent(issueId)

    /**
     * The repository takes the publication id first and then the issue id, the reverse of this
     * method's parameters.
     */
    override suspend fun trackReadEvent(issueId: Int, pubId: Int) = recommendationsRepository.trackReadEvent(pubId, issueId)

    /**
     * A null currency is sent as an empty string, and trackSubscribeEvent below does the same.
     */
    override suspend fun trackBuyEvent(issueId: Int, pubId: Int, price: Double, currency: String?) =
        recommendationsRepository.trackBuyEvent(pubId, issueId, price, currency.orEmpty())

    /**
     * When pubId is null, the issue id is sent in its place. For example, issue 42 with no
     * publication reports 42 as both ids.
     */
    override suspend fun trackBuyInitEvent(issueId: Int, pubId: Int?, price: Int) =
        recommendationsRepository.trackBuyInitEvent(pubId ?: issueId, issueId, price)

    override suspend fun trackSubscribeEvent(issueId: Int, price: Double, currency: String?, countryCode: Int) =
        recommendationsRepository.trackSubscribeEvent(issueId, price, currency.orEmpty(), countryCode)

    /**
     * A null type falls back to the main scenario here, while trackRecClickEvent passes its type
     * through unchanged, null included.
     */
    override suspend fun trackShowRecommendActionEvent(recommendedType: String?, ids: List<Int>) =
        recommendationsRepository.trackShowRecommendActionEvent(recommendedType ?: SCENARIO_MAIN, ids)

    override suspend fun trackRecClickEvent(recommendedType: String?, fromIssueId: Int, clickedOnId: Int?) =
        recommendationsRepository.trackRecClickEvent(recommendedType, fromIssueId, clickedOnId)

    private companion object {
        // The fixed number of items getRecommendations requests.
        const val RECOMMENDATIONS_COUNT = 25
        const val SCENARIO_MAIN = "A_MAIN_RECO"
        const val SCENARIO_ISSUE = "A_ISSUE_RECO"
    }
}
