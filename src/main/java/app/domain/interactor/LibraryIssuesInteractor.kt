/*
 * Declares library issue operations: refreshing hidden and revoked issues and returning the
 * affected rows, streaming issue items with an optional forced sync, persisting the sort type, and
 * looking up one issue by publication and issue id, which may be absent.
 */
package app.domain.interactor

import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibrarySortType
import com.calnovo.database_app.model.dao.LibraryIssueTable
import kotlinx.coroutines.flow.Flow

interface LibraryIssuesInteractor {

    suspend fun updateHiddenIssues(): List<LibraryIssueTable>

    suspend fun updateRevokedIssues(): List<LibraryIssueTable>

    suspend fun fetchIssues(forceSync: Boolean): Flow<List<IssueItem>>

    fun getSortTypeFilter(): LibrarySortType

    fun saveSortTypeFilter(sortType: LibrarySortType)

    suspend fun getIssueItem(publicationId: Int, issueId: Int): IssueItem?
}
