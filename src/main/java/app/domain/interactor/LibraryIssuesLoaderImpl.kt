/*
 * Refreshes the user's library. It clears the saved request state, syncs archived issues, then
 * requests library pages from the sync interactor one by one with a start date built from the last
 * stored request time. Finally it asks the SDK to delete issues that are no longer in the library
 * table. The stored time moves forward only after a sync that did not throw, and only for a
 * logged-in user. The result is then read back from the database.
 */
package app.domain.interactor

import app.domain.repository.sdk.SdkRepository
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.database_app.model.dao.LibraryIssueTable
import app.database.repository.NewsstandsDatabaseRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.user.repository.UserManagerRepository

class LibraryIssuesLoaderImpl(
    private val libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
    private val archiveInteractor: ArchiveSyncInteractor,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val sdkRepository: SdkRepository,
    private val userManagerRepository: UserManagerRepository
) : LibraryIssuesSource {

    /**
     * UTC and a US locale keep the string independent of the device's time zone and locale. A new
     * formatter is built on each call, so no SimpleDateFormat instance is shared between threads.
     */
    private fun formatRequestStartDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
    }

    private fun getRequestStartDate(): String {
        return formatRequestStartDate(userManagerRepository.getLastLibraryRequestTime())
    }

    private fun updateLastTimeLibraryRequested(): Boolean {
        userManagerRepository.updateLastLibraryRequestTime()
        return true
    }

    override suspend fun loadLibraryIssues(): List<LibraryIssueTable> {
        userManagerRepository.clearLibraryRequestState()

        val currentNewsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        val userId = userManagerRepository.getUserId()
        val requestStartDate = getRequestStartDate()

        syncLibraryIssuesDB(currentNewsstandId, userId, requestStartDate)
        // Reached only if the sync did not throw, so a cancelled or failed sync keeps the previous
        // start date; a guest syncs nothing, so a later sign-in starts from the beginning.
        if (userManagerRepository.isUserLogged()) updateLastTimeLibraryRequested()

        return taldevexDatabaseRepository.getLibraryIssues()
    }

    private suspend fun syncLibraryIssuesDB(
        currentNewsstandId: Int,
        userId: Long?,
        requestStartDate: String
    ) {
        archiveInteractor.syncArchived()
        var issuesToSync = true
        var page = 1

        // Pages start at 1 and page++ passes the current value before incrementing, so pages 1, 2,
        // 3 and onward are requested until a call returns false. A guest skips the loop but still
        // reaches updateIssuesContent. The else branch runs only if the login state changes
        // between the two checks; it then deletes the library issues and throws a cancellation
        // error.
        while (userManagerRepository.isUserLogged() && issuesToSync) {
            if (userManagerRepository.isUserLogged()) {
                issuesToSync =
                    libraryIssuesSyncInteractor.syncLibraryIssues(
                        currentNewsstandId,
                        userId,
                        page++,
                        requestStartDate
                    )
            } else {
                taldevexDatabaseRepository.deleteLibraryIssues()
                throw CalnovoErrorType.CancellationException()
            }
        }

        updateIssuesContent()
    }

    private suspend fun updateIssuesContent() {
        val issuesInformation = sdkRepository.getIssuesInformation()
        val libraryIssues = taldevexDatabaseRepository.getLibraryIssueTables()
        val libraryIssuesIds = libraryIssues.map { it.issueId }
        val informationList = issuesInformation.map { it.issueId }
        // Issues kept by the SDK that are no longer part of the library
        val issuesToDelete = informationList.subtract(libraryIssuesIds).toList()

        sdkRepository.deleteIssues(issuesToDelete, true)
    }
}
