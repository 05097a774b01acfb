/*
 * Loads one page of compact issues for the current newsstand and maps them to issue view models.
 * getIssues reads the current newsstand from the database repository, requests that page from the
 * search repository, then hands the result to the converter.
 */
package app.domain.interactor

import app.database.repository.NewsstandsDatabaseRepository
import app.taldevex.api.SearchRepository
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter

class IssueListInteractor(private val taldevexApiRepository: SearchRepository,
                          private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
                          private val taldevexConverter: TaldevexConverter):
    IssueListProvider {
    override suspend fun getIssues(
        sortOrder: String?,
        page: Int,
        limit: Int,
        filter: String?,
        publicationId: Long?
    ): List<IssueView> {
        // Newsstand is looked up per call, so consecutive pages can span different taldevex if
        // the current one changes.
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        // A null sortOrder is sent as an empty string, and filter and publicationId go by name to
        // the sort and userId parameters.
        val items = taldevexApiRepository.getCompactList(newsstandId, sortOrder.orEmpty(), page, limit, sort = filter, userId = publicationId)
        // Only the response's items list is converted; any other fields of the response are
        // dropped.
        return taldevexConverter.transformCompactIssueList(items.items)
    }

}
