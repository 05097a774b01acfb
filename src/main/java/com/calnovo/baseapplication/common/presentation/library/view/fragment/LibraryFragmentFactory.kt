/*
 * Builds a LibraryFragment whose arguments bundle carries the tabs to show and, when given, the id
 * of a publication to open. It also holds bundle keys and display limits used by the library
 * screens.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.os.Bundle

private const val SELECTED_ITEMS_IDS = "SELECTED_ITEMS"
private const val SORTING_SELECTED = "SORTING_SELECTED"
private const val QUERY_SEARCH = "QUERY_SEARCH"
private const val EDIT_MODE_POSITION = "EDIT_MODE_POSITION"
private const val SHOW_DELETE_DIALOG = "SHOW_DELETE_DIALOG"
private const val SHOW_BULK_DELETE_DIALOG = "SHOW_BULK_DELETE_DIALOG"
private const val SHOW_FILTER_DIALOG = "SHOW_FILTER_DIALOG"
private const val SHOW_REMOVE_CHECKOUT_DIALOG = "SHOW_REMOVE_CHECKOUT_DIALOG"
private const val SHOW_DELETE_BOOKMARK_DIALOG = "SHOW_DELETE_BOOKMARK_DIALOG"

const val EXTRA_LIBRARY_TABS = "EXTRA_LIBRARY_TABS"
const val MAX_LINES_ISSUE_ACTION_MESSAGES: Int = 2
const val DELAY_HIDE_ISSUE_DOWNLOADING_STATUS_INDICATOR: Long = 3_000

fun newInstanceOfLibraryFragment(
    tabs: List<LibraryTab>,
    publicationToOpenId: Int? = null
): LibraryFragment {
    return LibraryFragment().apply {
        arguments = Bundle().apply {
            // The list is copied into an ArrayList because putParcelableArrayList only accepts
            // that type; each LibraryTab goes in through its own Parcelable code.
            putParcelableArrayList(EXTRA_LIBRARY_TABS, ArrayList(tabs))
            // The publication key is written only for a non-null id, so a call without an id
            // leaves no such key in the bundle.
            if (publicationToOpenId != null) {
                putInt("EXTRA_PUBLICATION_ID", publicationToOpenId)
            }
        }
    }
}
