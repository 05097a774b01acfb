/*
 * Runs a library sync through BasePresenter.runTask with the injected dispatchers and reports the
 * outcome to LibraryView2. syncLibrary clears the saved sync flag, then loads library issues. On
 * success the flag is set back to true, the view is told and a sync-finished action is tracked. On
 * failure the error is logged and the view is told.
 */
package app.library.presenter

import android.util.Log
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.domain.interactor.LibraryIssuesSource
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter2
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView2

class LibrarySyncPresenter(
    private val view: LibraryView2,
    private val syncLibraryServiceRepository: SyncLibraryServiceRepository,
    private val libraryIssuesLoaderInteractor: LibraryIssuesSource,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), LibraryPresenter2 {

    private fun onLibrarySync() {
        syncLibraryServiceRepository.saveSyncLibrary(true)

        view.onLibrarySynced()

        calnovoAnalyticsRepository.trackAction(R.string.an_action_sync_finished, null)
    }

    private fun onLibrarySyncError(e: Throwable) {
        Log.e(LibrarySyncPresenterTags.TAG, "library sync error", e)

        view.onLibrarySyncError()
    }

    override fun syncLibrary() {
        // Because the flag is cleared before loading and set true only in onLibrarySync, a sync
        // that fails leaves the saved flag false.
        runTask(
            task = {
                syncLibraryServiceRepository.saveSyncLibrary(false)

                libraryIssuesLoaderInteractor.loadLibraryIssues()
            },
            onSuccess = {
                onLibrarySync()
            },
            onError = {
                onLibrarySyncError(it)
            },
            coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }
}
