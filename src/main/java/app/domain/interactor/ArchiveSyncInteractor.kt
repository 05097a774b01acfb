/*
 * Declares suspending operations for applying archive state updates and syncing archived content.
 */
package app.domain.interactor

interface ArchiveSyncInteractor {
    suspend fun updateArchiveState(archiveStates: List<ArchiveStateDto>): Boolean
    suspend fun syncArchived()
}
