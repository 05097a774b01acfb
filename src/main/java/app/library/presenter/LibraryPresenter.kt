/*
 * Presents the library screen by keeping every fetched issue and bookmark in one list, allItems,
 * and rebuilding the four tab lists from it on each change: filter by publication and search text,
 * sort, and group by publication when sorting that way across all publications. User actions find
 * the matching stored item, run the work as a background task through runTask, change that item on
 * success and call onItemsChanged so the view redraws. Reader SDK download events come through one
 * listener, attached by registerDownloadListener and detached by unregisterDownloadListener. Each
 * event is wrapped in an inner coroutine class that updates the issue's status and progress.
 * Loading can first bind the sync service, whose listeners then render the sync state and start
 * the fetch. Edit mode keeps its selection as flags on the stored items themselves.
 */
package app.library.presenter

import android.util.Log
import app.core.base.common.presentation.library.model.BookmarkItem
import app.core.base.common.presentation.issue.model.IssueView
import app.core.base.presentation.library.model.items.LibraryItem
import app.core.base.presentation.library.model.items.LibrarySortType
import app.domain.interactor.ArchiveStateDto
import app.domain.interactor.ArchiveSyncInteractor
import app.domain.interactor.BookmarkInteractor2
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.library.model.DownloadStatus
import app.library.model.IssueItem
import app.library.tracking.LibraryTracker
import app.librarysync.LibrarySyncManager
import app.navigation.Navigator
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.extensions.bundle.Bundle2
import app.resources.repository.ResourcesRepository
import app.ui.library.model.BookmarkListEntry
import app.ui.library.model.IssueGroup
import app.ui.library.model.IssueListEntry
import app.ui.library.model.LibraryListEntry
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView
import com.calnovo.baseapplication.common.presentation.library.view.fragment.DialogState
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryViewState
import com.calnovo.baseapplication.common.presentation.library.view.fragment.MAX_DOWNLOAD_ALLOWED_THRESHOLD
import com.calnovo.baseapplication.common.presentation.library.view.fragment.SyncStatus
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The library tab: the user's issues (database and reader SDK) and bookmarks in four lists, their
 * downloads, deletion, archiving, sorting, search and edit mode.
 */
class LibraryPresenter(
    val view: LibraryView,
    val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val libraryTracker: LibraryTracker,
    private val navigator: Navigator,
    private val archiveInteractor: ArchiveSyncInteractor,
    val issuesInteractor: LibraryIssuesInteractor,
    val bookmarksInteractor: BookmarkInteractor2,
    private val syncLibraryServiceRepository: SyncLibraryServiceRepository,
    private val userManagerRepository: UserManagerRepository,
    private val resourcesRepository: ResourcesRepository,
    val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter {

    /**
     * Marks the issue as downloading with a small nonzero progress of 0.01 before any progress
     * event arrives, then tracks the start. The status change runs on
     * coroutineDispatchers.dispatcher(); the tracking call runs after it, back on the caller's
     * context.
     */
    inner class OnIssueStartedCoroutine(private val issueId: Int, private val publicationId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus.DOWNLOADING, 0.01f
                )
            }
            libraryTracker.trackActionDownloadStarted(publicationId, issueId)
        }
    }

    /**
     * Applies a progress event on the dispatcher. It sets the issue to DOWNLOADING with the
     * reported fraction and closes any forbidden-download dialog that is still open.
     */
    inner class OnProgressChangedCoroutine(private val issueId: Int,
                                           private val issuePercent: Float) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus.DOWNLOADING,
                    issuePercent
                )
                view.dismissForbiddenDialogError()
            }
        }
    }

    /**
     * A stopped download is shown as NOT_ALLOWED with progress 0, then tracked as stopped. The
     * completion handler treats NOT_ALLOWED as a reset and skips the issue.
     */
    inner class OnIssueStoppedCoroutine(private val issueId: Int, private val publicationId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                updateIssueViewDownloadStatus(
                    issueId,
                    DownloadStatus.NOT_ALLOWED, 0.0f
                )
            }
            libraryTracker.trackActionDownloadStopped(publicationId, issueId)
        }
    }

    /**
     * A pause keeps the issue in DOWNLOADING but resets its progress to 0. The expression body
     * returns what updateIssueViewDownloadStatus returns: the issue, or null.
     */
    inner class OnPauseCoroutine(private val issueId: Int) {

        suspend operator fun invoke() = withContext(coroutineDispatchers.dispatcher()) {
            updateIssueViewDownloadStatus(
                issueId,
                DownloadStatus.DOWNLOADING, 0.0f
            )
        }
    }

    /**
     * Sets the issue to DOWNLOADED and passes the updated item back through the shared Ref,
     * because invoke returns nothing. It then waits 3 seconds. The caller reads the Ref after that
     * wait, so the item's status by then reflects any cancel or deletion made during it.
     */
    inner class OnIssueCompletedCoroutine(private val issueItem: Ref.ObjectRef<Any?>,
                                          private val issueId: Int) {

        suspend operator fun invoke() {
            withContext(coroutineDispatchers.dispatcher()) {
                issueItem.element = updateIssueViewDownloadStatus(issueId, DownloadStatus.DOWNLOADED)
            }
            delay(3_000L)
        }
    }

    /**
     * Handles a download error in three steps: it starts the delayed error clearing, resets the
     * download status through ResetDownloadStatusCoroutine on the dispatcher, then tracks the
     * download as stopped.
     */
    inner class OnErrorCoroutine(private val publicationId: Int,
                                 val issueId: Int) {

        /**
         * The outer presenter, reachable through this object, which is handed to
         * ResetDownloadStatusCoroutine.
         */
        val presenter: LibraryPresenter
            get() = this@LibraryPresenter

        suspend operator fun invoke() {
            // The clearing task is launched first, so its wait starts at once. Once the wait is
            // over, it only clears an issue that is still in NONE or DOWNLOAD_ERROR.
            launchHideErrorCoroutine(publicationId = publicationId, issueId = issueId)

            withContext(coroutineDispatchers.dispatcher()) {
                ResetDownloadStatusCoroutine(this@OnErrorCoroutine)()
            }

            libraryTracker.trackActionDownloadStopped(publicationId, issueId)
        }
    }

    /**
     * Sets the sync service's callbacks once the service is connected. Error and success render
     * the matching sync status, and success also refetches the library. Start empties allItems, so
     * nothing from before the sync remains there while it runs.
     */
    inner class SyncServiceConnectionListener: LibrarySyncManager.SyncServiceConnectedListener {
        override fun onSyncServiceConnected() {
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
                    allItems = emptyList()
                    render(LibraryViewState.Sync(SyncStatus.SYNCING))
                }
            })
        }
    }

    /**
     * The library as last fetched: the issues followed by the bookmarks.
     */
    var allItems: List<LibraryItem> = emptyList()

    /**
     * Recomputed from allItems on each read, so a reassignment of allItems is seen at once. The
     * elements are the same objects, so status changes made through this list stay in allItems.
     */
    val allIssues: List<IssueItem>
        get() = allItems.filterIsInstance<IssueItem>()

    private val allBookmarks: List<BookmarkItem>
        get() = allItems.filterIsInstance<BookmarkItem>()

    /**
     * Issues asked to download that have not finished or failed yet.
     */
    val itemsToDownloadList: MutableList<IssueItem> = mutableListOf()

    /**
     * Issues whose download the user cancelled, until the cancel is done.
     */
    private val cancelledIssueIds = mutableSetOf<Int>()

    /**
     * When set, every tab shows only this publication. Null shows all publications and allows
     * grouping.
     */
    private var publicationId: Int? = null
    /**
     * An empty query means no search filter. A query is matched, ignoring case, against the item
     * name and the publication name.
     */
    private var searchQuery = ""
    /**
     * While true, clicks on items toggle their selection instead of opening them.
     */
    private var isBulkMode = false
    /**
     * Starts from the saved sort type; setSortingSelected saves each change back.
     */
    private var sortingSelected: LibrarySortType = issuesInteractor.getSortTypeFilter()

    /**
     * The signed-in user the library was loaded for, 0 for none.
     */
    private var loadedUserId = signedInUserId()

    /**
     * Each SDK event becomes a background task. All events except the stop event go through
     * launchDownloadEvent, so they are dropped while their issue is being cancelled.
     */
    private val downloaderListener = object : DownloaderListener {
        override fun onIssueStarted(publicationId: Int, issueId: Int) {
            launchDownloadEvent(issueId) { OnIssueStartedCoroutine(issueId, publicationId)() }
        }

        override fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float) {
            launchDownloadEvent(issueId) { OnProgressChangedCoroutine(issueId, progress)() }
        }

        override fun onIssuePaused(publicationId: Int, issueId: Int) {
            launchDownloadEvent(issueId) { OnPauseCoroutine(issueId)() }
        }

        override fun onIssueStopped(publicationId: Int, issueId: Int) {
            runTask(task = { OnIssueStoppedCoroutine(issueId, publicationId)() }, coroutineDispatchers = coroutineDispatchers)
        }

        override fun onIssueCompleted(publicationId: Int, issueId: Int) {
            launchDownloadEvent(issueId) {
                // The completed item comes back through this reference because the coroutine's
                // invoke returns Unit.
                val issueItem = Ref.ObjectRef<Any?>()
                OnIssueCompletedCoroutine(issueItem, issueId)()
                withContext(coroutineDispatchers.dispatcher()) {
                    // Not once a cancel or a deletion has reset the issue meanwhile.
                    (issueItem.element as? IssueItem)?.takeUnless {
                        it.downloadStatus == DownloadStatus.NOT_DOWNLOADED || it.downloadStatus == DownloadStatus.NOT_ALLOWED
                    }?.let {
                        // A finished download leaves the queue here. Its status goes from
                        // DOWNLOADED, shown during the wait, to READY.
                        itemsToDownloadList.remove(it)
                        updateIssueViewDownloadStatus(issueId, DownloadStatus.READY)
                        view.showIssueDownloadComplete(it.publicationName, it.name)
                    }
                }
            }
        }

        override fun onIssueError(publicationId: Int, issueId: Int, exception: CalnovoException) {
            launchDownloadEvent(issueId) { OnErrorCoroutine(publicationId, issueId)() }
        }
    }

    /**
     * The events a cancelled download sent before its cancel was done are late and not applied.
     */
    private fun launchDownloadEvent(issueId: Int, event: suspend () -> Unit) {
        // For example, after onLoadingIssueCancelled for issue 7, a progress event for issue 7 is
        // dropped. Events for it apply again once the cancel task has completed and 7 has left the
        // set.
        if (issueId !in cancelledIssueIds) runTask(task = event, coroutineDispatchers = coroutineDispatchers)
    }

    override fun registerDownloadListener() {
        calnovoSdkInteractor.registerDownloaderListener(downloaderListener)
    }

    override fun unregisterDownloadListener() {
        calnovoSdkInteractor.unregisterDownloaderListener(downloaderListener)
    }

    /**
     * Without a synced library the sync service loads it first; its listeners then render the
     * sync and fetch the items.
     */
    override fun loadMyLibrary(publicationId: Int?, syncData: Boolean) {
        // Kept for filtering the tabs. The user id is captured here, so isSignedInSinceLoaded
        // compares against this load.
        this.publicationId = publicationId
        loadedUserId = signedInUserId()
        // The sync path is taken only when asked, for a signed-in user and a library that is not
        // yet synced. The data then comes from the success listener's fetch, not from here.
        if (syncData && userManagerRepository.isUserLogged() && !syncLibraryServiceRepository.isLibrarySynced()) {
            syncLibraryServiceRepository.setOnSyncServiceConnectedListener(SyncServiceConnectionListener())
            syncLibraryServiceRepository.bindLibrarySyncService()
        } else {
            // Otherwise the items are fetched directly, with syncData passed on as forceRefresh.
            fetchLibraryItems(syncData)
        }
    }

    /**
     * 0L stands for no signed-in user.
     */
    private fun signedInUserId() = if (userManagerRepository.isUserLogged()) userManagerRepository.getUserId() else 0L

    /**
     * True only when someone is signed in now and their id differs from the one at load. Signed
     * out at load (0) and signed in as 42 now gives true. 42 at load and 42 now gives false, and
     * so does being signed out now.
     */
    override fun isSignedInSinceLoaded() = signedInUserId().let { it != 0L && it != loadedUserId }

    override fun fetchLibraryItems(forceRefresh: Boolean) {
        // Loading is rendered before the task starts and carries whether this is a forced refresh.
        render(LibraryViewState.Loading(forceRefresh))
        runTask(task = { FetchLibraryItemsCoroutine(this, forceRefresh)() }, coroutineDispatchers = coroutineDispatchers)
    }

    fun render(state: LibraryViewState) {
        view.render(state)
    }

    /**
     * Logs the failure and renders the error state. Only a network error shows the dialog; any
     * other throwable keeps it hidden.
     */
    fun handleFetchIssuesException(throwable: Throwable) {
        Log.e(LibraryPresenterTags.TAG, "library fetch error", throwable)
        render(
            LibraryViewState.Error(
                if (throwable is CalnovoErrorType.NetworkError) DialogState.Shown else DialogState.Hidden
            )
        )
    }

    /**
     * Asks the interactor, on the io dispatcher, which issues were revoked. One revoked issue is
     * named, several are reported by count, and none gives no message.
     */
    suspend fun checkRevokedIssues() {
        val revoked = withContext(coroutineDispatchers.io()) { issuesInteractor.updateRevokedIssues() }
        when {
            revoked.size == 1 -> view.notifyIssueRevoked(revoked.first().name)
            revoked.size > 1 -> view.notifyIssuesRevoked(revoked.size)
        }
    }

    /**
     * Works like checkRevokedIssues, but for hidden issues: one is named, several are counted,
     * none shows nothing.
     */
    suspend fun checkHiddenIssues() {
        val hidden = withContext(coroutineDispatchers.io()) { issuesInteractor.updateHiddenIssues() }
        when {
            hidden.size == 1 -> view.notifyIssueHidden(hidden.first().name)
            hidden.size > 1 -> view.notifyIssuesHidden(hidden.size)
        }
    }

    /**
     * Pushes the current lists to the view, with the empty state of each tab.
     */
    fun onItemsChanged() {
        // Idle is rendered first, so every list refresh ends any loading or sync state.
        render(LibraryViewState.Idle)
        // Each empty state is told whether a search is active, so the view can tell an empty
        // search result from an empty tab.
        val searching = searchQuery.isNotEmpty()
        // Each getter rebuilds its list from allItems, so the filter and sort run four times here.
        if (getDataSet().isEmpty()) view.showEmptyLibrary(searching) else view.hideEmptyLibrary()
        if (getDownloadedDataSet().isEmpty()) view.showEmptyDownloads(searching) else view.hideEmptyDownloads()
        if (getArchivedDataSet().isEmpty()) view.showEmptyArchived(searching) else view.hideEmptyArchived()
        if (getBookmarksDataSet().isEmpty()) view.showEmptyBookmarks(searching) else view.hideEmptyBookmarks()
        // The toolbar menu depends only on whether anything was fetched, not on the search or
        // publication filters.
        view.setToolbarMenuVisibility(allItems.isNotEmpty())
        if (isBulkMode) {
            refreshBulkModeView()
        }
    }

    /**
     * Finds the issue by issueId alone, across publications. It sets the status, sets the progress
     * only when one is given, and redraws. It returns null without redrawing when the issue is not
     * in allItems, for example after a sync start has emptied the list.
     */
    fun updateIssueViewDownloadStatus(issueId: Int, status: DownloadStatus, progress: Float? = null): IssueItem? {
        val issueItem = allIssues.find { it.issueId == issueId } ?: return null
        issueItem.downloadStatus = status
        progress?.let { issueItem.progress = it }
        onItemsChanged()
        return issueItem
    }

    /**
     * After three seconds an issue still marked failed goes back to not downloaded.
     */
    fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        runTask(
            task = { HideErrorCoroutine2()() },
            onSuccess = {
                allIssues.find { it.publicationId == publicationId && it.issueId == issueId }?.let {
                    // Only an issue still in NONE or DOWNLOAD_ERROR is cleared. An issue that was
                    // restarted or finished since the error keeps its status.
                    if (it.downloadStatus == DownloadStatus.NONE || it.downloadStatus == DownloadStatus.DOWNLOAD_ERROR) {
                        it.downloadStatus = DownloadStatus.NOT_DOWNLOADED
                        onItemsChanged()
                    }
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Maps a failed open to a dialog: a download refused by the user's mobile-data preference, a
     * network error, or anything else as an unexpected error.
     */
    fun onOpenIssueRequestError(issueItem: IssueItem, throwable: Throwable) {
        when (throwable) {
            is CalnovoErrorType.MobileDataDownloadNotAllowed -> view.showForbiddenDownloadByUserPreferencesError(issueItem)
            is CalnovoErrorType.NetworkError -> view.showDownloadNetworkError(throwable, issueItem)
            else -> view.showDownloadUnexpectedError(throwable, issueItem)
        }
    }

    /**
     * Callers may pass a copy, since the list entries hold copies made in issueEntries. The item
     * stored in allItems is therefore looked up by publication and issue id; the passed item is
     * used when none matches.
     */
    private fun realIssue(issueItem: IssueItem): IssueItem =
        allIssues.find { it.publicationId == issueItem.publicationId && it.issueId == issueItem.issueId } ?: issueItem

    override fun openIssueItem(issueItem: IssueItem) {
        val realIssueItem = realIssue(issueItem)
        // An expired checkout stops here with a message, before any status change or task.
        if (realIssueItem.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(realIssueItem.publicationId, realIssueItem.issueId)
            return
        }
        // An issue not yet on the device is shown as QUEUED while the open task runs. READY and
        // DOWNLOADED issues keep their status.
        if (realIssueItem.downloadStatus != DownloadStatus.READY && realIssueItem.downloadStatus != DownloadStatus.DOWNLOADED) {
            realIssueItem.downloadStatus = DownloadStatus.QUEUED
            onItemsChanged()
        }
        runTask(
            task = { OpenIssueItemCoroutine(this, realIssueItem, issueItem)() },
            onError = OpenIssueErrorHandler(this, realIssueItem, issueItem),
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun openIssueItemFromDeeplink(publicationId: Int, issueId: Int) {
        // An issue already in the library opens directly. Otherwise it is fetched from the
        // interactor and opened only when found.
        allIssues.find { it.publicationId == publicationId && it.issueId == issueId }?.let {
            openIssueItem(it)
            return
        }
        runTask(
            task = { issuesInteractor.getIssueItem(publicationId, issueId) },
            onSuccess = { issueItem -> issueItem?.let { openIssueItem(it) } },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun openPdfIssuePage(publicationId: Int, issueId: Int, pageIndex: Int) {
        // The checkout flag comes from the issue with that issueId, and is false when the issue is
        // not in the library. The reader call is given this flag; openIssueArticleById does the
        // same.
        val isCheckout = allIssues.find { it.issueId == issueId }?.isCheckout ?: false
        runTask(
            task = { calnovoSdkInteractor.openPdfByPage(publicationId, issueId, pageIndex, isCheckout) },
            onError = { onReaderError(publicationId, issueId, it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun openIssueArticleById(publicationId: Int, issueId: Int, articleId: Int) {
        val isCheckout = allIssues.find { it.issueId == issueId }?.isCheckout ?: false
        runTask(
            task = { calnovoSdkInteractor.openStoryById(publicationId, issueId, articleId, isCheckout) },
            onError = { onReaderError(publicationId, issueId, it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Handles errors from opening the reader at a page or a story: an expired checkout, a download
     * refused over mobile data, or anything else as unexpected.
     */
    private fun onReaderError(publicationId: Int, issueId: Int, throwable: Throwable) {
        when (throwable) {
            is CalnovoErrorType.CheckoutExpiredException -> view.showUserOfflineForReadingACheckoutError()
            is CalnovoErrorType.MobileDataDownloadNotAllowed ->
                view.showForbiddenDownloadByUserPreferencesError(publicationId, issueId)
            else -> view.showUnexpectedError(throwable)
        }
    }

    override fun downloadIssueItem(issue: IssueItem) {
        val realIssueItem = realIssue(issue)
        // The status is set and the issue queued before the task starts, so the list shows it as
        // queued at once.
        realIssueItem.downloadStatus = DownloadStatus.QUEUED
        itemsToDownloadList.add(realIssueItem)
        onItemsChanged()
        runTask(
            task = { DownloadIssueCoroutine(this, realIssueItem, issue)() },
            onSuccess = DownloadSuccessHandler(this, realIssueItem, issue),
            onError = DownloadErrorHandler(this, realIssueItem, issue),
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun onLoadingIssueCancelled(issueItem: IssueItem) {
        val realIssueItem = realIssue(issueItem)
        // The issue leaves the queue and is marked cancelled before the cancel call, so SDK events
        // arriving in the meantime are dropped by launchDownloadEvent.
        itemsToDownloadList.remove(realIssueItem)
        cancelledIssueIds.add(realIssueItem.issueId)
        // Whatever the outcome, the completion handler of the returned job takes the issue out of
        // cancelledIssueIds, so later events for it apply again.
        runTask(
            task = { calnovoSdkInteractor.cancelDownload(realIssueItem.issueId) },
            onSuccess = { updateIssueViewDownloadStatus(realIssueItem.issueId, DownloadStatus.NOT_DOWNLOADED, 0f) },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        ).invokeOnCompletion { cancelledIssueIds.remove(realIssueItem.issueId) }
    }

    override fun onLoadingCancelled() {
        // Iterates over a copy, because each cancel removes its issue from itemsToDownloadList.
        itemsToDownloadList.toList().forEach { onLoadingIssueCancelled(it) }
    }

    /**
     * The user declined downloading over mobile data: the waiting issues are not downloaded.
     */
    override fun updateIssueAsCancelled() {
        // Every issue in CELLULAR_ERROR goes through the single-issue cancel.
        allIssues.filter { it.downloadStatus == DownloadStatus.CELLULAR_ERROR }.forEach { onLoadingIssueCancelled(it) }
    }

    override fun checkForIssueBookmarksWhenDeleteClicked(issueItem: IssueItem) {
        // Picks the delete dialog according to whether the reader SDK holds bookmarks for the
        // issue.
        runTask(
            task = { calnovoSdkInteractor.hasBookmarks(issueItem.publicationId, issueItem.issueId) },
            onSuccess = { hasBookmarks ->
                if (hasBookmarks) view.showDeleteIssueWithBookmarksDialog(issueItem) else view.showDeleteIssueDialog(issueItem)
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun deleteIssue(issue: IssueItem, deleteBookmarks: Boolean) {
        deleteIssues(listOf(issue), deleteBookmarks)
    }

    /**
     * Deletes the issues' files; the issues stay in the library, not downloaded.
     */
    override fun deleteIssues(issuesItems: List<IssueItem>, deleteBookmarks: Boolean) {
        // The stored items are resolved first, so the success block updates the items in allItems
        // rather than copies.
        val realIssues = issuesItems.map { realIssue(it) }
        // After every deletion has run, the success block resets the items. For one issue the
        // message names it and its publication; for several it gives the count.
        runTask(
            task = { realIssues.forEach { calnovoSdkInteractor.deleteIssue(it.issueId, deleteBookmarks) } },
            onSuccess = {
                realIssues.forEach {
                    // Status, progress and size are all reset, so the issue leaves the downloaded
                    // tab but stays in the other lists.
                    it.downloadStatus = DownloadStatus.NOT_DOWNLOADED
                    it.progress = 0f
                    it.size = 0L
                }
                if (deleteBookmarks) {
                    // With deleteBookmarks, every bookmark of the deleted issues is also dropped
                    // from allItems, matched by issueId alone.
                    val ids = realIssues.map { it.issueId }
                    allItems = allItems.filterNot { it is BookmarkItem && it.issueId in ids }
                }
                view.onDeletionDone()
                val first = realIssues.first()
                view.showMessage(getDeletionMessage(LibraryTabId.ISSUES, realIssues.size, first.name, first.publicationName))
                onItemsChanged()
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Bookmarks are removed from allItems only after the interactor has deleted them. They are
     * matched by equality with the items passed in.
     */
    override fun deleteBookmarks(issuesItems: List<BookmarkItem>) {
        runTask(
            task = { bookmarksInteractor.deleteAllBookmarks(issuesItems) },
            onSuccess = {
                allItems = allItems.filterNot { it in issuesItems }
                view.onDeletionDone()
                view.showMessage(getDeletionMessage(LibraryTabId.BOOKMARKS, issuesItems.size))
                onItemsChanged()
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends one ArchiveStateDto per issue in a single call, each carrying the issue's checkout
     * flag. The archived flags are set on the stored items only after the call succeeds.
     */
    override fun changeArchivedStateIssueItems(items: List<IssueItem>, value: Boolean) {
        val realIssues = items.map { realIssue(it) }
        runTask(
            task = {
                archiveInteractor.updateArchiveState(
                    realIssues.map { ArchiveStateDto(it.publicationId, it.issueId, value, it.isCheckout) }
                )
            },
            onSuccess = {
                realIssues.forEach { it.isArchived = value }
                view.showBulkArchiveSuccess(value, realIssues)
                onItemsChanged()
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Gives a checked-out issue back: its files go and it moves to the archive.
     */
    override fun uncheckout(issueItem: IssueItem) {
        val realIssueItem = realIssue(issueItem)
        // Deletes the files while keeping the bookmarks, then archives the issue with the checkout
        // flag set. Both steps run in one task, so the local state changes only when both have
        // succeeded.
        runTask(
            task = {
                calnovoSdkInteractor.deleteIssue(realIssueItem.issueId, false)
                archiveInteractor.updateArchiveState(
                    listOf(ArchiveStateDto(realIssueItem.publicationId, realIssueItem.issueId, true, true))
                )
            },
            onSuccess = {
                realIssueItem.isArchived = true
                realIssueItem.downloadStatus = DownloadStatus.NOT_DOWNLOADED
                onItemsChanged()
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Opens the issue detail screen with an IssueView built from the ids alone, with no name or
     * cover. The entitlement id is passed under the source-screen extra.
     */
    override fun renewSubscription(publicationId: Int, issueId: Int, entitlementId: String) {
        navigator.navigateToIssueDetail(
            null,
            Bundle2(
                "EXTRA_ISSUE_VIEW" to IssueView(
                    issueId = issueId,
                    publicationId = publicationId,
                    issueName = null,
                    coverImage = null,
                ),
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to entitlementId,
            ),
        )
    }

    /**
     * Switching pages leaves edit mode, which clears all selections, and then redraws.
     */
    override fun onPageChanged() {
        toggleBulkMode(false)
        onItemsChanged()
    }

    override fun goBackToShop() {
        // The parent is informed before the navigation to the shop tab.
        view.informParent()
        navigator.navigateToHomeAndSelectShopTab(1011)
    }

    /**
     * Falls back to position 0 when the pager has no position, and to ISSUES when the position
     * maps to no tab.
     */
    override fun getLibraryTabId(): LibraryTabId =
        view.getLibraryTabIdByPosition(view.viewPagerPosition ?: 0) ?: LibraryTabId.ISSUES

    override fun onLibraryItemClicked(libraryItem: LibraryItem) {
        // The clicked item may be a copy from a list entry, so the stored item is found by
        // identity or by its ids. Selection then lands on the stored item.
        val item = allItems.find { it === libraryItem || sameItem(it, libraryItem) } ?: libraryItem
        when {
            // In edit mode a click only toggles selection and never opens the item.
            isBulkMode -> {
                item.isSelected = !item.isSelected
                refreshViewAfterSelect()
            }
            item is IssueItem -> openIssueItem(item)
            item is BookmarkItem -> openBookmark(item)
        }
    }

    /**
     * Issues match by publication and issue id. Bookmarks match by issue id, page index and story
     * id. Items of different kinds never match.
     */
    private fun sameItem(a: LibraryItem, b: LibraryItem): Boolean = when {
        a is IssueItem && b is IssueItem -> a.publicationId == b.publicationId && a.issueId == b.issueId
        a is BookmarkItem && b is BookmarkItem -> a.issueId == b.issueId && a.pdfIndex == b.pdfIndex && a.storyId == b.storyId
        else -> false
    }

    /**
     * A page bookmark opens the reader at its page, a story bookmark at its story.
     */
    private fun openBookmark(bookmark: BookmarkItem) {
        val pdfIndex = bookmark.pdfIndex
        val storyId = bookmark.storyId
        when {
            // A PDF bookmark with a page index opens that page. Otherwise a story id opens the
            // story, and a bookmark with neither does nothing.
            bookmark.isPdf && pdfIndex != null -> openPdfIssuePage(bookmark.publicationId, bookmark.issueId, pdfIndex)
            storyId != null -> openIssueArticleById(bookmark.publicationId, bookmark.issueId, storyId)
        }
    }

    override fun onPublicationItemClicked(publicationTitle: String, publicationId: Int) {
        // The publication screen opens on the tab currently shown.
        navigator.navigateToPublicationLibraryItems(publicationId, publicationTitle, getLibraryTabId())
    }

    override fun onFilterActionSelected() {
        view.showFiltersDialog(sortingSelected)
    }

    override fun getSortingSelected(): LibrarySortType = sortingSelected

    override fun setSortingSelected(selectedSortType: LibrarySortType) {
        // Saved through the interactor, so the sort type is read back as the start value the next
        // time a presenter is created.
        sortingSelected = selectedSortType
        issuesInteractor.saveSortTypeFilter(selectedSortType)
        onItemsChanged()
    }

    override fun getSearchQuery(): String = searchQuery

    override fun setSearchQuery(query: String) {
        // Each change of the query redraws all four lists with the new filter.
        searchQuery = query
        onItemsChanged()
    }

    /**
     * Pull to refresh is off while searching.
     */
    override fun toggleSearchAction(active: Boolean) {
        view.toggleSwipeToRefresh(!active)
    }

    /**
     * Keeps items of the chosen publication, if one is set, whose name or publication name
     * contains the query, ignoring case. For example, the query "tim" keeps an issue of a
     * publication named "The Times".
     */
    private fun <T : LibraryItem> filtered(items: List<T>): List<T> = items.filter { item ->
        (publicationId == null || item.publicationId == publicationId) &&
            (searchQuery.isEmpty() || item.name.contains(searchQuery, true) || item.publicationName.contains(searchQuery, true))
    }

    /**
     * Grouping applies only when sorting by publication across all publications. Inside one
     * publication the issues are listed one by one.
     */
    private fun isGrouping() = sortingSelected is LibrarySortType.SortByPublication && publicationId == null

    /**
     * Dates are compared as text, newest first; a missing date becomes empty text, so it comes
     * last. Title sorting goes by publication name, then issue name, ignoring case. Publication
     * sorting orders by publish date, which becomes the order inside each group.
     */
    private fun sortedIssues(issues: List<IssueItem>): List<IssueItem> = when (sortingSelected) {
        LibrarySortType.SortByDate -> issues.sortedByDescending { it.entitledAt.orEmpty() }
        LibrarySortType.SortByTitle -> issues.sortedWith(compareBy({ it.publicationName.lowercase() }, { it.name.lowercase() }))
        LibrarySortType.SortByPublication -> issues.sortedByDescending { it.publishDate.orEmpty() }
    }

    /**
     * Filters, then sorts, then builds either one IssueGroup per publication, ordered by
     * publication name, or one entry per issue. For example, three issues of A and one of B give
     * two groups; group A carries three covers in sorted order and its first issue's id.
     */
    private fun issueEntries(issues: List<IssueItem>): List<LibraryListEntry> {
        val sorted = sortedIssues(filtered(issues))
        return if (isGrouping()) {
            sorted.groupBy { it.publicationId }.values
                .sortedBy { it.first().publicationName.lowercase() }
                .map { group ->
                    IssueGroup(group.first().publicationId, group.first().publicationName, group.map { it.coverImage }, group.first().issueId)
                }
        } else {
            // Entries hold copies, so changes to the stored items reach the view only through a
            // new call to these getters.
            sorted.map { IssueListEntry(it.copy(), it.isSelected) }
        }
    }

    override fun getDataSet(): List<LibraryListEntry> = issueEntries(allIssues.filter { !it.isArchived })

    override fun getArchivedDataSet(): List<LibraryListEntry> = issueEntries(allIssues.filter { it.isArchived })

    /**
     * Downloaded issues appear here whether or not they are archived.
     */
    override fun getDownloadedDataSet(): List<LibraryListEntry> = issueEntries(allIssues.filter { it.isDownloaded })

    /**
     * Bookmarks sort by title like issues, and otherwise newest created first. They are never
     * grouped.
     */
    override fun getBookmarksDataSet(): List<BookmarkListEntry> {
        val bookmarks = filtered(allBookmarks).let { bookmarks ->
            when (sortingSelected) {
                LibrarySortType.SortByTitle -> bookmarks.sortedWith(compareBy({ it.publicationName.lowercase() }, { it.name.lowercase() }))
                else -> bookmarks.sortedByDescending { it.createdAt }
            }
        }
        return bookmarks.map { BookmarkListEntry(it, it.isSelected) }
    }

    /**
     * The items of the current tab that edit mode can select.
     */
    private fun currentTabItems(): List<LibraryItem> = when (getLibraryTabId()) {
        // The filters match those of the data set getters, so selection covers exactly what the
        // tab lists.
        LibraryTabId.ISSUES -> filtered(allIssues.filter { !it.isArchived })
        LibraryTabId.ARCHIVED -> filtered(allIssues.filter { it.isArchived })
        LibraryTabId.DOWNLOADED -> filtered(allIssues.filter { it.isDownloaded })
        LibraryTabId.BOOKMARKS -> filtered(allBookmarks)
    }

    /**
     * Only issues on the current tab count, so selections left on other tabs are ignored.
     */
    private fun selectedIssues(): List<IssueItem> = currentTabItems().filterIsInstance<IssueItem>().filter { it.isSelected }

    /**
     * Counts the selected items on the current tab for the edit-mode title.
     */
    override fun getBulkModeTitle(): String =
        resourcesRepository.getString(R.string.my_lib_n_selected, currentTabItems().count { it.isSelected })

    override fun toggleBulkMode(enable: Boolean, selectAll: Boolean) {
        // A request for the mode already active is ignored, so selectAll takes effect only when
        // entering edit mode.
        if (enable == isBulkMode) return
        isBulkMode = enable
        if (enable) {
            view.enableEditMode()
            if (selectAll) toggleSelectAll(true)
            refreshBulkModeView()
        } else {
            // Leaving edit mode clears the selection on every item, not only on the current tab.
            allItems.forEach { it.isSelected = false }
            view.disableEditMode()
            render(LibraryViewState.Idle)
        }
    }

    override fun toggleSelectAll(selectAll: Boolean) {
        // Only sets flags and does not redraw; toggleBulkMode redraws right after calling it.
        currentTabItems().forEach { it.isSelected = selectAll }
    }

    override fun refreshViewAfterSelect() {
        render(LibraryViewState.Idle)
        refreshBulkModeView()
    }

    /**
     * Each action is offered when it applies to at least one selected item.
     */
    private fun refreshBulkModeView() {
        val tabId = getLibraryTabId()
        val selected = currentTabItems().filter { it.isSelected }
        val issues = selected.filterIsInstance<IssueItem>()
        // After the tab come four flags. The first is true when something is selected and either
        // the tab is bookmarks or some selected issue is downloaded. The others are true when some
        // selected issue is not archived, some is archived, and some is not downloaded.
        view.updateBulkModeView(
            tabId,
            selected.isNotEmpty() && (tabId == LibraryTabId.BOOKMARKS || issues.any { it.isDownloaded }),
            issues.any { !it.isArchived },
            issues.any { it.isArchived },
            issues.any { !it.isDownloaded }
        )
    }

    override fun bulkArchivingIssues(isArchive: Boolean) {
        // Only issues whose state would change are sent, and nothing is called when there are
        // none.
        val issues = selectedIssues().filter { it.isArchived != isArchive }
        if (issues.isNotEmpty()) changeArchivedStateIssueItems(issues, isArchive)
    }

    override fun bulkDownloadIssues() {
        // At most MAX_DOWNLOAD_ALLOWED_THRESHOLD issues that are not downloaded are started, taken
        // in allItems order. The message reports how many were started.
        val issues = selectedIssues().filter { !it.isDownloaded }.take(MAX_DOWNLOAD_ALLOWED_THRESHOLD)
        issues.forEach { downloadIssueItem(it) }
        view.showBulkDownloadStart(issues.size)
    }

    override fun bulkDeleteItems() {
        // The bookmarks tab goes straight to its dialog, without checking for bookmarks.
        if (getLibraryTabId() == LibraryTabId.BOOKMARKS) {
            view.showDeletionBookmarksDialog()
            return
        }
        // Only downloaded issues are offered for deletion, and with none selected nothing happens.
        // A single issue with bookmarks is enough to pick the dialog that asks about them.
        val issues = selectedIssues().filter { it.isDownloaded }
        if (issues.isEmpty()) return
        runTask(
            task = { issues.any { calnovoSdkInteractor.hasBookmarks(it.publicationId, it.issueId) } },
            onSuccess = { hasBookmarks ->
                if (hasBookmarks) view.showBulkDeleteWithBookmarksDialog(issues) else view.showBulkDeleteDialog(issues)
            },
            onError = { view.showUnexpectedError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * With one item and a detail title, the message names the issue and its publication, using
     * empty text when the publication is missing. Otherwise the bookmarks tab and the other tabs
     * each give a count message; deleting 3 issues, for example, gives the items message with 3.
     */
    override fun getDeletionMessage(tabId: LibraryTabId, totalSelected: Int, titleIssueDetail: String?, titleIssues: String?): String =
        when {
            totalSelected == 1 && titleIssueDetail != null ->
                resourcesRepository.getString(R.string.my_library_issue_deletion_success, titleIssues.orEmpty(), titleIssueDetail)
            tabId == LibraryTabId.BOOKMARKS -> resourcesRepository.getString(R.string.my_library_bulk_bookmarks_deleted, totalSelected)
            else -> resourcesRepository.getString(R.string.my_library_bulk_items_deleted, totalSelected)
        }
}
