/*
 * Callback for the moment the library search view collapses.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

interface LibrarySearchViewActionsListener {

    fun onLibrarySearchViewCollapsed()
}
