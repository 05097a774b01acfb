/*
 * Runs the search results interactor against the AccountServer adapter, with newsstand 1 stored
 * locally. It checks the filter options and the single publication and single story that the query
 * "sea" returns.
 */
package app.payment.presenter

import app.authentication.presenter.AccountServer
import app.data.repository.ConfigurationRepository
import app.database.helper.DatabaseHelper2
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.domain.interactor.SearchFilterTypes
import app.domain.interactor.SearchResultsInteractorImpl
import app.taldevex.api.TaldevexApiRepositoryImpl
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = AccountServer()
    private val app = RuntimeEnvironment.getApplication()
    private val newsstands = NewsstandsDatabaseRepositoryImpl(DatabaseHelper2(app), NewsstandDatabaseConverter()).apply {
        saveNewsstand(NewsstandInfoDdo(1, 1, 1, "Newsstand", "us", 1, "USD", "en_US", "en"))
    }
    private val search = SearchResultsInteractorImpl(
        TaldevexApiRepositoryImpl(server.adapter, 1, 1, 1), newsstands, ConfigurationRepository(app)
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun aQueryFindsTheCurrentNewsstandsPublicationsAndStories() = runBlocking {
        // The options are compared as an ordered list, so their order is part of the check.
        assertEquals(listOf(SearchFilterTypes.PUBLICATIONS, SearchFilterTypes.STORIES), search.getSearchOptions())

        val publication = search.searchPublications("sea").single()
        // The three fields are compared as one list, so a failure shows which of them differs.
        assertEquals(listOf(20, 201, "Coastal Trails"), listOf(publication.publicationId, publication.issueId, publication.publicationName))
        val story = search.searchStories("sea").single()
        // The !! on relatedIssue makes a story without a related issue fail with an exception
        // before the comparison.
        assertEquals(listOf(1001, 101), listOf(story.id, story.relatedIssue!!.issueId))
    }
}
