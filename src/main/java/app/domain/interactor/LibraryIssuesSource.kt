/*
 * Declares a suspending source that loads the library issue table rows.
 */
package app.domain.interactor

import com.calnovo.database_app.model.dao.LibraryIssueTable

interface LibraryIssuesSource {
    suspend fun loadLibraryIssues(): List<LibraryIssueTable>
}
