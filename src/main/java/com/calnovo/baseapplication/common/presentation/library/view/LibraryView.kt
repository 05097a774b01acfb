package com.calnovo.baseapplication.common.presentation.library.view

import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryViewState
import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibrarySortType

/**
 * Defines behaviour for library views.
 */
interface LibraryView {

    /**
     * Renders the library screen according to the provided state.
     * @param state a LibraryViewState mapping the screen
     */
    fun render(state: LibraryViewState)

    /**
     * Maps a pager position to its tab; returns null when no tab exists at that position, so
     * callers must handle an out-of-range index.
     */
    fun getLibraryTabIdByPosition(position: Int): LibraryTabId?

    /**
     * Shows the progress indicator.
     */
    fun showProgress()

    /**
     * Hides the progress indicator.
     */
    fun hideProgress()

    /**
     * Toggles swipe to refresh enabled.
     */
    fun toggleSwipeToRefresh(enabled: Boolean)

    /**
     * Shows library empty message.
     */
    fun showEmptyLibrary(showMessage: Boolean)

    /**
     * Hides library empty message.
     */
    fun hideEmptyLibrary()

    /**
     * Shows downloads empty message.
     */
    fun showEmptyDownloads(showMessage: Boolean)

    /**
     * Hides downloads empty message.
     */
    fun hideEmptyDownloads()

    /**
     * Shows archived empty message.
     */
    fun showEmptyArchived(showMessage: Boolean)

    /**
     * Hides archived empty message.
     */
    fun hideEmptyArchived()

    /**
     * Shows bookmarks empty message.
     */
    fun showEmptyBookmarks(showMessage: Boolean)

    /**
     * Hides bookmarks empty message.
     */
    fun hideEmptyBookmarks()

    /**
     * Signals the parent activity to go back to the shop.
     */
    fun informParent()

    /**
     * Notifies the complete data of a downloaded issue.
     * @param issueTitle a String with the issue's title
     * @param issueId a String with the issue's id
     */
    fun showIssueDownloadComplete(issueId: String, issueTitle: String)

    /**
     * Shows a general error.
     * @param throwable a Throwable with error details
     */
    fun showUnexpectedError(throwable: Throwable)

    /**
     * Reports a download failure that is not network related; the issue is passed so the view can
     * name it or offer a retry.
     */
    fun showDownloadUnexpectedError(throwable: Throwable, issue: IssueItem)

    /**
     * Reports a download that failed for lack of connectivity, keeping the affected issue so the
     * view can refer to it.
     */
    fun showDownloadNetworkError(throwable: Throwable, issue: IssueItem)

    /**
     * Shows sync error.
     */
    fun showSyncError()

    /**
     * Called once a deletion has finished so the view can leave any deletion state and refresh.
     */
    fun onDeletionDone()

    /**
     * Show a error dialog related with the user forbidden download by preferences
     * @param publicationId the publication id with the issue to download when the error
     * forbidden by user preferences
     * @param issueId the issue id to checkout when the error forbidden by user preferences
     * @param page to open the reader when checkout is successful
     * @param articleId to open the reader in an article when checkout is successful
     */
    fun showForbiddenDownloadByUserPreferencesError(
        publicationId: Int,
        issueId: Int,
        page: Int? = null,
        articleId: Int? = null
    )


    /**
     * Show a error dialog related with the user forbidden download by preferences
     * @param issue to get the publication id and the issue id to make re checkout if necessary
     */
    fun showForbiddenDownloadByUserPreferencesError(issue: IssueItem)

    /**
     * Show an error message when checkout has expired
     */
    fun showCheckoutExpiredMessage(publicationId: Int, issueId: Int)

    /**
     * Dismiss forbidden dialog error doing a final rollback to the initial state of the view if necessary
     */
    fun dismissForbiddenDialogError()

    /**
     * Enables edit mode, where the user can check/uncheck issue, to either delete or archive them.
     */
    fun enableEditMode()

    /**
     * Disables edit mode, reverting the library to its initial state
     */
    fun disableEditMode()

    /**
     * Shows a success message after archiving issues.
     * @param isArchive a Boolean to indicate if issues were archived or unarchived
     * @param issueItems a list of IssuesItems to show the title and how many were archived or unarchived
     *
     */
    fun showBulkArchiveSuccess(isArchive: Boolean, issueItems: List<IssueItem>)


    /**
     * Shows a message.
     * @param message a String with the message to show
     */
    fun showMessage(message: String)

    /**
     * Notify to the fragment user that a Issue was revoked
     * @param tabTitle a String to indicate the title of issue/s to delete
     */
    fun notifyIssueRevoked(tabTitle: String)

    /**
     * Notify to the fragment user that a list of issue was revoked
     * @param totalSelectedItems a Int denoting the total of issue to be deleted
     */
    fun notifyIssuesRevoked(totalSelectedItems: Int)

    /**
     * Notify to the fragment user that the Issue was hidden
     * @param title a String to indicate the title of issue/s to delete
     */
    fun notifyIssueHidden(title: String)

    /**
     * Notify to the fragment user that a list of issue was hidden
     * @param totalSelectedItems a Int denoting the total of issue to be deleted
     */
    fun notifyIssuesHidden(totalSelectedItems: Int)

    /**
     * Show a dialog if the IssueItem that will be deleted has bookmarks.
     * @param issueItem the issue item to be deleted
     */
    fun showDeleteIssueWithBookmarksDialog(issueItem: IssueItem)

    /**
     * Show a dialog if the IssueItems that will be deleted has bookmarks.
     * @param issuesItems the issue item to be deleted
     */
    fun showBulkDeleteWithBookmarksDialog(issuesItems: List<IssueItem>)

    /**
     * Show a dialog to confirm the deletion of an IssueItem.
     * @param issueItem the issue item to be deleted
     */
    fun showDeleteIssueDialog(issueItem: IssueItem)

    /**
     * Show a dialog to confirm the deletion of IssueItems.
     * @param issuesItems the issue item to be deleted
     */
    fun showBulkDeleteDialog(issuesItems: List<IssueItem>)

    /**
     *  Show the filters dialog.
     */
    fun showFiltersDialog(selectedType: LibrarySortType)

    /**
     * Show library toolbar icon options if the library is not empty.
     */
    fun setToolbarMenuVisibility(isVisible: Boolean)

    /**
     * Open the reader activity.
     */
    fun openReader(publicationId: Int, issueId: Int, page: Int? = null, articleId: Int? = null)

    /**
     * Updates the bulk action bar for one tab; each null flag leaves that control unchanged, so
     * callers pass only the states that changed.
     */
    fun updateBulkModeView(tabId: LibraryTabId, selectAll: Boolean? = null, archive: Boolean? = null, delete: Boolean? = null, download: Boolean? = null)

    /**
     * Asks the user whether bookmarks should be deleted along with the selected items.
     */
    fun showDeletionBookmarksDialog()

    /**
     * Show message related with download selected issues
     * @param selectedIssuesSize the total of selected issue/s to be downloaded
     */
    fun showBulkDownloadStart(selectedIssuesSize: Int)

    /**
     * Shown when a checked-out issue cannot be opened because the user is offline.
     */
    fun showUserOfflineForReadingACheckoutError()
    /**
     * Current page of the tab pager, or null when no pager is available.
     */
    val viewPagerPosition: Int?
}
