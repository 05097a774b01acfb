package com.calnovo.baseapplication.common.presentation.library.view

import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.core.presentation.mvp.contract.MvpView
import app.ui.library.model.BookmarkListEntry
import app.core.base.common.presentation.library.model.BookmarkItem
import app.library.model.IssueItem
import app.ui.library.model.LibraryListEntry
import app.core.base.presentation.library.model.items.LibraryItem
import app.core.base.presentation.library.model.items.LibrarySortType

/**
 * Defines behaviour for library presenters.
 */
interface LibraryPresenter : MvpView {

    /**
     * Loads the library items.
     * @param forceRefresh a boolean to force the data refresh
     */
    fun fetchLibraryItems(forceRefresh: Boolean = false)

    /**
     * Method that opens an ISSUE item
     * @param issueItem The IssueItem that will be opened.
     */
    fun openIssueItem(issueItem: IssueItem)

    /**
     * Deletes an Issue item
     * @param issue The IssueItem that will be deleted.
     * @param deleteBookmarks a Boolean that indicates if the Item's bookmarks should also be deleted.
     */
    fun deleteIssue(issue: IssueItem, deleteBookmarks: Boolean)

    /**
     * Deletes multiple issue items.
     * @param issuesItems a List of IssuesItems that will be deleted.
     * @param deleteBookmarks a Boolean that indicates if the Items' bookmarks should also be deleted.
     */
    fun deleteIssues(issuesItems: List<IssueItem>, deleteBookmarks: Boolean)

    /**
     * Downloads an IssueItem.
     * @param issue an IssueItem that will be downloaded.
     */
    fun downloadIssueItem(issue: IssueItem)

    /**
     * Updates an issue's archived state.
     * @param items a List of LibraryItems to update.
     * @param value a Boolean to indicate the archived state.
     */
    fun changeArchivedStateIssueItems(items: List<IssueItem>, value: Boolean)

    /**
     * Initializes the data pagination.
     */
    fun onPageChanged()

    /**
     * Clears the download queue.
     */
    fun onLoadingCancelled()

    /**
     * Updates an IssueItem as cancelled to the data set.
     */
    fun updateIssueAsCancelled()

    /**
     * Navigates to Store.
     */
    fun goBackToShop()

    /**
     * Gets the library tab id.
     */
    fun getLibraryTabId(): LibraryTabId

    /**
     * Refreshes the view after a selection.
     */
    fun refreshViewAfterSelect()

    /**
     * Handles a click on a library item.
     */
    fun onLibraryItemClicked(libraryItem: LibraryItem)

    /***
     * Registers user click on library filter button
     */
    fun onFilterActionSelected()

    /**
     * Checks for Bookmarks in a Issue just before to delete it
     */
    fun checkForIssueBookmarksWhenDeleteClicked(issueItem: IssueItem)

    /**
     * Opens an issue reached through a deep link, where only the ids are known and no IssueItem
     * exists yet.
     */
    fun openIssueItemFromDeeplink(publicationId: Int, issueId: Int)

    /**
     * Deletes the given bookmarks.
     * @param issuesItems a list with the items to be deleted
     */
    fun deleteBookmarks(issuesItems: List<BookmarkItem>)

    /**
     * Stores the value of a searched query.
     * @param query a String with the search query
     */
    fun setSearchQuery(query: String)

    /**
     * Toggles search action visibility.
     * @param active a Boolean to indicate the active state
     */
    fun toggleSearchAction(active: Boolean)

    /**
     * Grabs the list of downloaded items from data set.
     * @return a List of LibraryDataItems
     */
    fun getDownloadedDataSet(): List<LibraryListEntry>

    /**
     * Grabs the list of archived items from data set.
     * @return a List of LibraryDataItems
     */
    fun getArchivedDataSet(): List<LibraryListEntry>

    /**
     * Grabs the list of items from data set.
     * @return a List of LibraryDataItems
     */
    fun getDataSet(): List<LibraryListEntry>

    /**
     * Grabs the list of bookmark items from data set.
     * @return a List of BookmarkDataItems
     */
    fun getBookmarksDataSet(): List<BookmarkListEntry>

    /**
     * Gets the Bulk Mode Title
     *
     * @return String
     */
    fun getBulkModeTitle(): String

    /**
     * Method to toggle bulk actions view in attribution to the enable parameter and select all
     * @param enable - boolean
     * @param selectAll - boolean
     */
    fun toggleBulkMode(enable: Boolean, selectAll: Boolean = false)

    /**
     * Method to get the message according to the selected tab to delete
     * @param tabId the library tab selected id
     * @param totalSelected int that represents how many items are selected
     * also with optional params according to the tab selected [tabId]
     * @param titleIssueDetail only for the issues tab, this is the title of a issue to delete
     * @param titleIssues only for the issues tab, this represents the total of issues selected to delete
     *
     * @return String
     */
    fun getDeletionMessage(tabId: LibraryTabId, totalSelected: Int,
                           titleIssueDetail: String? = null, titleIssues: String? = null): String

    /**
     * Method to select all library items according to the rules (permissions, etc)
     * @param selectAll - boolean to select or deselect all
     */
    fun toggleSelectAll(selectAll: Boolean)

    /*
     * Method to archive or unarchive received Issue items
     * Used for Issue Items archived status update
     * @param isArchive - boolean to archive or unarchive
     */
    fun bulkArchivingIssues(isArchive: Boolean)

    /**
     * Method to start download of multiple issue items
     */
    fun bulkDownloadIssues()

    /**
     * Method to delete selected issues from library lists based on received tab
     */
    fun bulkDeleteItems()

    /**
     * Register listeners to download library items.
     */
    fun registerDownloadListener()

    /**
     * Unregister listeners to download library items.
     */
    fun unregisterDownloadListener()

    /**
     * Opens the reader and articles reader depending on the page and article received
     */
    fun openPdfIssuePage(publicationId: Int, issueId: Int, pageIndex: Int)

    /**
     * Opens the pdf reader and digital reader for the articles depending on the page and article received
     */
    fun openIssueArticleById(publicationId: Int, issueId: Int, articleId: Int)

    /**
     * re check out publication item
     */
    fun renewSubscription(publicationId: Int, issueId: Int, entitlementId: String)

    /**
     * Releases the checkout of the given issue.
     */
    fun uncheckout(issueItem: IssueItem)

    /**
     * Loads the library, optionally limited to one publication; with a null id no publication
     * filter is applied.
     */
    fun loadMyLibrary(publicationId: Int? = null, syncData: Boolean = false)

    /**
     * Whether a user signed in since the library was loaded, away from it (the profile tab,
     * Preferences).
     */
    fun isSignedInSinceLoaded(): Boolean
    /**
     * Handles a tap on a publication entry, passing the title so the next screen can show it
     * without another lookup.
     */
    fun onPublicationItemClicked(publicationTitle: String, publicationId: Int)

    /**
     * Last query stored through setSearchQuery.
     */
    fun getSearchQuery(): String

    /**
     * Cancels the download of one specific issue, unlike onLoadingCancelled, which clears the
     * whole queue.
     */
    fun onLoadingIssueCancelled(issueItem: IssueItem)

    /**
     * Sort order currently applied to the library lists.
     */
    fun getSortingSelected(): LibrarySortType

    /**
     * Stores a new sort order; setting it does not by itself reload the data.
     */
    fun setSortingSelected(selectedSortType: LibrarySortType)
}
