package app.domain.repository.sync

import app.librarysync.LibrarySyncManager
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService

/**
 * The library sync service as the app sees it: bound on demand, its listeners relayed, and
 * whether the library has been synced kept across launches.
 */
interface SyncLibraryServiceRepository {
    fun initializeSyncLibraryService()
    fun saveSyncLibrary(isSynced: Boolean)
    fun isLibrarySynced(): Boolean
    fun setOnSyncServiceConnectedListener(onServiceConnectedListener: LibrarySyncManager.SyncServiceConnectedListener)
    fun setOnSyncStartedListener(onSyncStartedListener: LibrarySyncService.SyncStartedListener)
    fun setOnSyncSuccessListener(onSyncSuccessListener: LibrarySyncService.SyncSuccessListener)
    fun setOnSyncErrorListener(onSyncErrorListener: LibrarySyncService.SyncErrorListener)
    fun bindLibrarySyncService()
}
