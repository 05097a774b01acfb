/*
 * Syncs one library page; true tells the caller to request the next page.
 */
package app.domain.interactor

interface LibraryIssuesSyncInteractor {

    suspend fun syncLibraryIssues(
        currentNewsstandId: Int,
        userId: Long?,
        page: Int,
        requestStartDate: String
    ): Boolean
}
