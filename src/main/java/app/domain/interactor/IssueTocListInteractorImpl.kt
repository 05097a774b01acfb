/*
 * Builds an issue's contents from two sources: it reads the current newsstand from the local
 * database, fetches that issue's table of contents from the search API and maps the result to the
 * shared story-list model. The two tracking methods each pack their arguments into a SparseArray
 * keyed by string resource ids and pass it to the analytics tracker. No state is kept between
 * calls.
 */
package app.domain.interactor

import android.util.SparseArray
import app.taldevex.api.SearchRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.mapper.IssueTocListMapper
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import app.database.repository.NewsstandsDatabaseRepository

class IssueTocListInteractorImpl(
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val taldevexApiRepository: SearchRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : IssueTocListInteractor {

    override suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList {
        val currentNewsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        // The content size is fixed at 100 and a single request is made, with no paging over
        // further results.
        val tocList = taldevexApiRepository.getIssueTocInformation(
            newsstandId = currentNewsstandId,
            issueId = issueId,
            contentSize = 100
        )

        return IssueTocListMapper.transformToIssueTocList(tocList)
    }

    override fun trackClick(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        articlePosition: Int,
        sourceScreen: String
    ) {
        // Keys are resource ids rather than strings; the source-screen key comes from the SDK's R
        // class, the others from the app's.
        val data = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.zsdk_an_param_article_id, articleId.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        }

        calnovoAnalyticsRepository.trackClick(
            elementId = R.string.an_click_issue_profile_card,
            data = data
        )
    }

    override fun trackScreen(issueId: Int, publicationId: Int) {
        val data = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
        }

        // Reported under the shop screen id, with the issue stories list as its unique id.
        calnovoAnalyticsRepository.trackScreen(
            screenId = R.string.an_shop,
            uniqueId = R.string.an_screen_issue_stories_list,
            data = data
        )
    }
}
