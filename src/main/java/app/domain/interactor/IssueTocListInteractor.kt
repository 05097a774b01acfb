/*
 * Declares loading of an issue's table-of-contents story list by issue id, plus analytics for
 * viewing that issue and clicking its stories.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

interface IssueTocListInteractor {

    fun trackClick(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        articlePosition: Int,
        sourceScreen: String
    )

    fun trackScreen(issueId: Int, publicationId: Int)

    suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList
}
