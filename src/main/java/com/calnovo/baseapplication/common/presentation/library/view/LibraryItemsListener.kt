package com.calnovo.baseapplication.common.presentation.library.view

import android.view.View
import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibraryItem

/**
 * Defines the callback methods to navigate from the library items view to a library fragment instance.
 */
interface LibraryItemsListener {

    /**
     * Sends a request to fetch new information to server.
     */
    fun fetchItems()

    /**
     * Toggle bulk mode view.
     *
     * @boolean param to enable or disable the bulk mode.
     * @boolean param to select or unselect all items.
     */
    fun toggleBulkMode(enable: Boolean, selectAll: Boolean)

    /**
     * Method call by the item element when it is clicked.
     */
    fun onClickItem(libraryItem: LibraryItem)

    /**
     * Navigates to Store.
     */
    fun goBackToShop()

    /**
     * Method that cancels a download in progress
     * @param issueItem the issue item to be canceled
     */
    fun onCancelDownloadingIssue(issueItem: IssueItem)

    /**
     * Presents a SnackBar to show information feedback to the user.
     * @param text a String to be shown
     * @param actionText a String to be shown as action text
     * @param listener a View.OnClickListener to set as callback method to the action text
     */
    fun showMyLibrarySnackBar(myMessage: String, myActionText: String?, myAction: View.OnClickListener?)

    /**
     * Opens the items of a single publication, with the title used for display.
     */
    fun onPublicationClicked(publicationId: Int, title: String)
}
