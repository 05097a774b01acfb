/*
 * Loads one page of a publication's issues for the current newsstand, narrowed by the mutable
 * classification field, and maps them to issue view models.
 */
package app.domain.interactor

import app.database.repository.NewsstandsDatabaseRepository
import app.taldevex.api.SearchRepository
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter

class PublicationIssueListInteractor(
    private val taldevexApiRepository: SearchRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val taldevexConverter: TaldevexConverter
) : IssueListProvider {


    /**
     * Read on every getIssues call and 0 until set, so set it before loading pages, since changing
     * it between pages mixes classifications.
     */
    var classification: Int = 0

    override suspend fun getIssues(
        sortOrder: String?,
        page: Int,
        limit: Int,
        filter: String?,
        publicationId: Long?
    ): List<IssueView> {
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        // filter and publicationId are ignored here, and a null sortOrder becomes an empty string.
        val items = taldevexApiRepository.getIssueItems(
            newsstandId,
            sortOrder.orEmpty(),
            classification,
            page,
            limit,
        )
        return taldevexConverter.transformPublicationIssueList(items)
    }
}
