/*
 * Keeps the archived state of library issues in step between the local database and the server,
 * and reports archive changes to analytics. updateArchiveState writes each incoming state through
 * updateArchived, sends an archive or unarchive event, and then calls syncArchived. For a
 * logged-in user, syncArchived reads the issues whose isSynchronized is false. It sends the
 * archived ones with putArchived and the rest with deleteArchived, in batches of BUFFER_SIZE, and
 * records each finished batch through saveArchived. The tracking helpers build a SparseArray of
 * parameters keyed by string resource ids and hand it to the analytics tracker.
 */
package app.domain.interactor

import android.util.Log
import android.util.SparseArray
import app.database.repository.NewsstandsDatabaseRepository
import app.taldevex.api.ArchiveRepository
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.mapper.mapArchiveIssueDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.database_app.model.dao.LibraryIssueTable
import java.sql.SQLException
import kotlinx.coroutines.delay

class ArchiveInteractorImpl internal constructor(
    private val archiveNetworkRepository: ArchiveRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val userManagerRepository: UserManagerRepository
) : ArchiveSyncInteractor {

    /**
     * Passes isArchived to saveArchiveSync for every issue in the list, and skips the database
     * entirely when the list is empty.
     */
    private fun saveArchived(libraryIssueTableList: List<LibraryIssueTable>, isArchived: Boolean) {
        if (libraryIssueTableList.isNotEmpty()) {
            try {
                // The loop sits inside the try, so an SQLException logs once and stops the loop,
                // and the issues after the failing one are not written.
                libraryIssueTableList.forEach { libraryIssueTable ->
                    taldevexDatabaseRepository.saveArchiveSync(
                        libraryIssueTable.publicationId,
                        libraryIssueTable.issueId,
                        isArchived
                    )
                }
            } catch (exception: SQLException) {
                Log.e(TAG, exception.message, exception)
            }
        }
    }

    /**
     * The access type parameter comes from getDimension: the checkout value when
     * accessTypeCheckout is true, otherwise the entitlement value.
     */
    private fun trackArchiveAction(publicationId: Int, issueId: Int, accessTypeCheckout: Boolean) {
        // Keys are string resource ids, and the capacity of 3 fits publication, issue and access
        // type.
        val bundle = SparseArray<String>(3)
        bundle.put(R.string.an_param_publication_id, publicationId.toString())
        bundle.put(R.string.an_param_issue_id, issueId.toString())

        if (accessTypeCheckout) {
            bundle.put(
                R.string.an_param_access_type,
                calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_checkout)
            )
        } else {
            bundle.put(
                R.string.an_param_access_type,
                calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_entitlement)
            )
        }

        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_archive, bundle)
    }

    /**
     * Used when the incoming state has no isCheckout value, so the event carries no access type
     * parameter.
     */
    private fun trackArchiveAction(publicationId: Int, issueId: Int) {
        val bundle = SparseArray<String>(3)
        bundle.put(R.string.an_param_publication_id, publicationId.toString())
        bundle.put(R.string.an_param_issue_id, issueId.toString())

        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_archive, bundle)
    }

    private fun trackUnarchiveAction(publicationId: Int, issueId: Int) {
        val bundle = SparseArray<String>(3)
        bundle.put(R.string.an_param_publication_id, publicationId.toString())
        bundle.put(R.string.an_param_issue_id, issueId.toString())

        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_unarchive, bundle)
    }

    private fun trackUnarchiveAction(
        publicationId: Int,
        issueId: Int,
        accessTypeCheckout: Boolean
    ) {
        val bundle = SparseArray<String>(3)
        bundle.put(R.string.an_param_publication_id, publicationId.toString())
        bundle.put(R.string.an_param_issue_id, issueId.toString())

        if (accessTypeCheckout) {
            bundle.put(
                R.string.an_param_access_type,
                calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_checkout)
            )
        } else {
            bundle.put(
                R.string.an_param_access_type,
                calnovoAnalyticsRepository.getDimension(R.string.an_value_access_type_entitlement)
            )
        }

        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_unarchive, bundle)
    }

    /**
     * Sends the issues in batches. For example, 2500 issues go out as 1000, 1000 and 500, with a 5
     * second pause after each of the two full batches.
     */
    private suspend fun deleteArchivedRemotely(libraryIssues: List<LibraryIssueTable>) {
        return if (libraryIssues.isEmpty()) {
            Unit
        } else {
            // If deleteArchived throws, this batch is not recorded locally and the later batches
            // are not sent.
            libraryIssues.chunked(BUFFER_SIZE).forEach { libraryIssuesGrouped ->
                archiveNetworkRepository.deleteArchived(
                    libraryIssuesGrouped.map { libraryIssueTable ->
                        mapArchiveIssueDto.invoke(libraryIssueTable, userManagerRepository.userId)
                    }
                )
                // Runs only after the network call returns, so a batch is recorded only once the
                // server has accepted it.
                saveArchived(libraryIssuesGrouped, true)
                // pause between full batches
                if (libraryIssuesGrouped.size >= BUFFER_SIZE) delay(5 * 1000)
            }
        }
    }

    /**
     * Loads every library issue and filters in memory, keeping those whose isSynchronized is
     * false.
     */
    private suspend fun getNonSyncedIssues(): List<LibraryIssueTable> {
        return taldevexDatabaseRepository.getLibraryIssues()
            .filter { libraryIssueTable ->
                !libraryIssueTable.isSynchronized
            }
    }

    private suspend fun putArchivedRemotely(libraryIssues: List<LibraryIssueTable>) {
        return if (libraryIssues.isEmpty()) {
            Unit
        } else {
            libraryIssues.chunked(BUFFER_SIZE).forEach { libraryIssuesGrouped ->
                archiveNetworkRepository.putArchived(
                    libraryIssuesGrouped.map { libraryIssueTable ->
                        mapArchiveIssueDto.invoke(libraryIssueTable, userManagerRepository.userId)
                    }
                )
                saveArchived(libraryIssuesGrouped, true)
                // pause between full batches
                if (libraryIssuesGrouped.size >= BUFFER_SIZE) delay(5 * 1000)
            }
        }
    }

    /**
     * A NetworkError is logged and swallowed here; any other exception from the repositories
     * reaches the caller.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    override suspend fun syncArchived() {
        // Returns without touching the database or network when no user is logged in.
        if (!userManagerRepository.isUserLogged()) return
        try {
            val nonSynced = getNonSyncedIssues()
            if (nonSynced.isNotEmpty()) {
                // Archived issues are uploaded before unarchived ones are deleted, and a failure
                // in the upload skips the delete step.
                putArchivedRemotely(
                    nonSynced.filter { libraryIssueTable -> libraryIssueTable.isArchived }
                )
                deleteArchivedRemotely(
                    nonSynced.filter { libraryIssueTable -> !libraryIssueTable.isArchived }
                )
            }
            // The count covers both archived and unarchived issues, and it is also logged when the
            // list is empty.
            Log.i(TAG, "${nonSynced.size} local archived uploaded")
        } catch (networkError: CalnovoErrorType.NetworkError) {
            Log.i(TAG, "Network error in sync archived remotely")
        }
    }

    /**
     * Returns true when at least one updateArchived call reports more than zero rows.
     */
    override suspend fun updateArchiveState(archiveStates: List<ArchiveStateDto>): Boolean {
        var updatedState = false

        archiveStates.forEach { archiveIssueDto ->
            val accessType = archiveIssueDto.isCheckout
            // A null isCheckout selects the overloads that send no access type.
            if (accessType != null) {
                if (archiveIssueDto.archived) {
                    trackArchiveAction(
                        archiveIssueDto.publicationId,
                        archiveIssueDto.issuedId,
                        accessType
                    )
                } else {
                    trackUnarchiveAction(
                        archiveIssueDto.publicationId,
                        archiveIssueDto.issuedId,
                        accessType
                    )
                }
            } else {
                if (archiveIssueDto.archived) {
                    trackArchiveAction(
                        archiveIssueDto.publicationId,
                        archiveIssueDto.issuedId
                    )
                } else {
                    trackUnarchiveAction(
                        archiveIssueDto.publicationId,
                        archiveIssueDto.issuedId
                    )
                }
            }

            // The fourth argument is always false for states written here.
            val isUpdated = taldevexDatabaseRepository.updateArchived(
                archiveIssueDto.publicationId,
                archiveIssueDto.issuedId,
                archiveIssueDto.archived,
                false
            )
            // For example, row counts of 0, 2 and 0 give true, and all zeros give false.
            updatedState = updatedState || isUpdated > 0
        }
        // Runs even when nothing changed, so this call can block on network batches. A network
        // error there still lets the Boolean be returned.
        syncArchived()

        return updatedState
    }

    companion object {
        /**
         * Largest number of issues sent in one network call, and the size that triggers the pause
         * between batches.
         */
        private const val BUFFER_SIZE = 1_000

        private val TAG = ArchiveInteractorImpl::class.java.simpleName
    }
}
