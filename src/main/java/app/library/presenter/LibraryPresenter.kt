package app.library.presenter

import app.library.download.DownloadStatus2
import app.librarysync.LibrarySyncManager
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryViewState
import com.calnovo.baseapplication.common.presentation.library.view.fragment.SyncStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LibraryPresenter {

    /**
     * Download-start step: marks the issue at a small nonzero progress (0.01) so it shows as
     * started before real progress arrives, then records the start event.
     */
    inner class OnIssueStartedCoroutine(private val issueId: Int, private val publicationId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus2.DownloadStatusNotAllowed, 0.01f
                )
            }
            // Tracking runs after the dispatcher block returns, so the view is updated before the
            // event is recorded.
            libraryTracker.trackActionDownloadStarted(publicationId, issueId)
        }
    }

    inner class OnProgressChangedCoroutine(private val issueId: Int,
                                           private val issuePercent: Float) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus2.DownloadStatusNotAllowed,
                    issuePercent
                )
                // Each progress update also closes any forbidden-download dialog still showing.
                view.dismissForbiddenDialogError()
            }
        }
    }

    inner class OnIssueStoppedCoroutine(private val issueId: Int, private val publicationId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus2.DownloadStatusNotAllowed, 0.0f
                )
            }
            libraryTracker.trackActionDownloadStopped(publicationId, issueId)
        }
    }

    inner class OnPauseCoroutine(private val issueId: Int) {

        suspend operator fun invoke() = withContext(coroutineDispatchers.dispatcher()) {
            updateIssueViewDownloadStatus(
                issueId,
                DownloadStatus2.DownloadStatusNotAllowed, 0.0f
            )
        }
    }

    /**
     * The updated item is handed back through the ObjectRef, because invoke returns nothing.
     */
    inner class OnIssueCompletedCoroutine(private val issueItem: Ref.ObjectRef<Any?>,
                                          private val issueId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                issueItem.element = updateIssueViewDownloadStatus(issueId, DownloadStatus2.Downloaded)
            }
            // Suspends the caller for three seconds after the item is marked downloaded; whatever
            // follows this step in the caller waits that long.
            delay(3_000L)
        }
    }

    inner class OnErrorCoroutine(private val publicationId: Int,
                                 private val issueId: Int) {

        suspend operator fun invoke() {
            // The hide-error step is launched before the reset; the reset does not wait for it.
            launchHideErrorCoroutine(publicationId = publicationId, issueId = issueId)

            withContext(coroutineDispatchers.dispatcher()) {
                // ResetDownloadStatusCoroutine is only constructed here and never invoked, so this
                // block does not run a reset.
                ResetDownloadStatusCoroutine()
            }

            libraryTracker.trackActionDownloadStopped(publicationId, issueId)
        }
    }

    inner class SyncServiceConnectionListener: LibrarySyncManager.SyncServiceConnectedListener {
        override fun onSyncServiceConnected() {
            // The listeners are registered only once the sync service reports it is connected.
            syncLibraryServiceRepository.setOnSyncErrorListener(object
                : LibrarySyncService.SyncErrorListener {
                override fun onSyncError() {
                    render(LibraryViewState.Sync(SyncStatus.ERROR))
                }
            })

            syncLibraryServiceRepository.setOnSyncSuccessListener(object
                : LibrarySyncService.SyncSuccessListener {
                override fun onSyncSuccess() {
                    render(LibraryViewState.Sync(SyncStatus.SYNCED))
                    fetchLibraryItems()
                }
            })

            syncLibraryServiceRepository.setOnSyncStartedListener(object
                : LibrarySyncService.SyncStartedListener {
                override fun onSyncStarted() {
                    // Cached items are cleared when a sync starts; they are reloaded only by
                    // fetchLibraryItems on sync success, so after a sync error the list stays
                    // empty.
                    allItems = emptyList()
                    render(LibraryViewState.Sync(SyncStatus.SYNCING))
                }
            })
        }
    }
}
