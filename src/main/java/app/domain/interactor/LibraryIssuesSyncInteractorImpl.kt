/*
 * Fetches one page of the user's library issues for a newsstand from SearchRepository and saves
 * the mapped items to the newsstand database. It then reports whether that page had any items, so
 * a caller can keep paging until it gets false.
 */
package app.domain.interactor

import app.database.repository.NewsstandsDatabaseRepository
import app.domain.repository.sdk.SdkRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.mapper.toLibraryIssueItemDdo

/**
 * One page of the user's library issues from the server, stored in the database; an empty page
 * ends the sync.
 */
class LibraryIssuesSyncInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val dbRepository: NewsstandsDatabaseRepository,
    calnovoSdkRepository: SdkRepository,
    userManagerRepository: UserManagerRepository
) : LibraryIssuesSyncInteractor {

    override suspend fun syncLibraryIssues(
        currentNewsstandId: Int,
        userId: Long?,
        page: Int,
        requestStartDate: String
    ): Boolean {
        // The result is saved even when empty, so on the last page saveLibraryIssues receives an
        // empty list before false is returned.
        val issues = taldevexApiRepository.getLibraryIssues(currentNewsstandId, userId, page, requestStartDate)
        dbRepository.saveLibraryIssues(issues.map { it.toLibraryIssueItemDdo() })
        return issues.isNotEmpty()
    }
}
