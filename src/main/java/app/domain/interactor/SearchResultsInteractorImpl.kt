/*
 * Turns configured search option names into filter types and runs publication and story searches
 * against the API. Each search first reads the current newsstand from the database repository and
 * passes its id to the API. Mapper functions then convert the raw results into issue views or
 * stories.
 */
package app.domain.interactor

import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story
import app.taldevex.api.SearchRepository
import com.calnovo.baseapplication.common.domain.mapper.mapSearchPublications
import com.calnovo.baseapplication.common.domain.mapper.mapSearchStories

/**
 * The implemented interface is written with its full package because the imported SearchRepository
 * is the API one.
 */
class SearchResultsInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val configurationRepository: ConfigurationRepository
) : app.domain.interactor.SearchRepository {
    /**
     * The result keeps the configured order and length, and duplicate names give duplicate
     * filters.
     */
    override suspend fun getSearchOptions(): List<SearchFilterTypes> =
        configurationRepository.searchOptions().map {
            when (it) {
                "articles" -> SearchFilterTypes.STORIES
                "publications" -> SearchFilterTypes.PUBLICATIONS
                // Unknown option names fall back to publications
                else -> SearchFilterTypes.PUBLICATIONS
            }
        }

    /**
     * The newsstand is read on every call, so results follow whichever newsstand is current at
     * that moment.
     */
    override suspend fun searchPublications(query: String): List<IssueView> =
        mapSearchPublications(
            taldevexApiRepository.searchPublications(
                taldevexDatabaseRepository.getCurrentNewsstand().id, 1, 100, query
            )
        )

    /**
     * Errors from either repository are not caught here and reach the caller.
     */
    override suspend fun searchStories(query: String): List<Story> =
        mapSearchStories(taldevexApiRepository.searchStories(taldevexDatabaseRepository.getCurrentNewsstand().id, query))
}
