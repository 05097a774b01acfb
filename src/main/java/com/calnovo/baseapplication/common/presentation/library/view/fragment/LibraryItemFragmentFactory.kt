/*
 * Creates a LibraryItemsFragment for one tab by putting the tab id in its arguments bundle. It
 * also defines bundle keys and a download threshold for the library item screens.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.os.Bundle

private val TAG = LibraryItemsFragment::class.simpleName

const val CURRENT_ENTITLEMENT_TO_DELETE = "CURRENT_ENTITLEMENT_TO_DELETE"
const val CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT = "CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT"
const val CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS = "CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS"

@Suppress("MagicNumber")
const val MAX_DOWNLOAD_ALLOWED_THRESHOLD = 20

fun newInstanceOfLibraryItemFragment(libraryTabId: LibraryTabId) =
    LibraryItemsFragment().apply {
        arguments = Bundle().apply {
            val keyToTabType = "LIBRARY_TAB_ID_EXTRA"
            // LibraryTabId is an enum that implements Parcelable, so it is stored in the bundle
            // directly.
            putParcelable(keyToTabType, libraryTabId)
        }
    }
