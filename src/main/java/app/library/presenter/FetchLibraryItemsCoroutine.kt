/*
 * Loads the library: it may sync bookmarks, reads the local bookmarks, then collects issue lists
 * from the issues interactor. Each list it receives takes over the status, progress and size of
 * matching issues already in allIssues. Then it is joined with the bookmarks into allItems, and
 * revoked checks, hidden checks and a refresh run on the presenter's dispatcher. Errors from the
 * flow and exceptions from the rest of the block both go to handleFetchIssuesException on that
 * dispatcher.
 */
package app.library.presenter

import app.library.model.DownloadStatus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class FetchLibraryItemsCoroutine(
        private val presenter: LibraryPresenter,
        private val showLoadingStatus: Boolean
) {

    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke() {
        with(presenter) {
            try {
                // Bookmarks are synced only when loading is shown. The same flag, negated, is
                // passed to fetchIssues.
                if (showLoadingStatus) {
                    bookmarksInteractor.syncBookmarks()
                }
                val bookmarks = bookmarksInteractor.getBookmarksLocally()
                val getIssuesFlow = issuesInteractor.fetchIssues(!showLoadingStatus)
                getIssuesFlow.catch {
                    withContext(coroutineDispatchers.dispatcher()) {
                        handleFetchIssuesException(it)
                    }
                }.collect { newIssueList ->
                    newIssueList.forEach { newIssue ->
                        allIssues.find { oldIssue ->
                            newIssue.issueId == oldIssue.issueId
                        }?.let { oldIssue ->
                            newIssue.downloadStatus = when (oldIssue.downloadStatus) {
                                // Failed, cleared or cellular-refused downloads are reset to
                                // NOT_DOWNLOADED in the new list. For example, an old
                                // CELLULAR_ERROR becomes NOT_DOWNLOADED.
                                DownloadStatus.DOWNLOAD_ERROR,
                                DownloadStatus.NONE,
                                DownloadStatus.CELLULAR_ERROR -> {
                                    DownloadStatus.NOT_DOWNLOADED
                                }

                                // DOWNLOADED maps to READY. Any other old status, such as QUEUED,
                                // is carried over as it is.
                                DownloadStatus.DOWNLOADED -> {
                                    DownloadStatus.READY
                                }

                                else -> {
                                    oldIssue.downloadStatus
                                }
                            }
                            // Progress and size are copied only for issue IDs found in allIssues.
                            // New issues keep the values they were fetched with.
                            newIssue.progress = oldIssue.progress
                            newIssue.size = oldIssue.size
                        }
                    }
                    // The bookmarks read once before collecting are reused for every list and
                    // placed after the issues.
                    allItems = newIssueList + bookmarks
                    withContext(coroutineDispatchers.dispatcher()) {
                        checkRevokedIssues()
                        checkHiddenIssues()
                        onItemsChanged()
                    }
                }
            } catch (e: Exception) {
                withContext(coroutineDispatchers.dispatcher()) {
                    handleFetchIssuesException(e)
                }
            }
        }
    }

}
