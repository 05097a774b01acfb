/*
 * Supplies issue lists for a paged listing by searching publications in the current newsstand and
 * mapping the results to IssueView objects. The filter properties are read on every getIssues
 * call, so setting them changes the next page fetched.
 */
package app.domain.interactor

import app.taldevex.api.SearchRepository
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.domain.mapper.mapSearchPublications
import app.database.repository.NewsstandsDatabaseRepository

class FilterableIssueListInteractor(
        private val taldevexApiRepository: SearchRepository,
        private val taldevexDatabaseRepository: NewsstandsDatabaseRepository
) : IssueListProvider {
    /**
     * These filters are mutable and passed unchanged to each search, so set them before requesting
     * pages.
     */
    var campaignCode: String? = null
    var languageCode: String? = null
    var categoryId: Int? = null

    override suspend fun getIssues(
        query: String?,
        page: Int,
        pageSize: Int,
        sortOrder: String?,
        producerUuid: Long?
    ): List<IssueView> {
        // Looked up on every call, so a newsstand switch takes effect on the next page.
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        return mapSearchPublications(
            taldevexApiRepository.searchPublications(
                    newsstandId = newsstandId,
                    page = page,
                    pageSize = pageSize,
                    campaignCode = campaignCode,
                    languageCode = languageCode,
                    categoryId = categoryId
            )
        )
    }
}
