/*
 * Callbacks the library adapter raises for single issue and bookmark rows.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

import app.core.base.presentation.library.model.items.LibraryItem

interface LibraryItemListener {
    fun onClickLibraryView(libraryItem: LibraryItem)

    fun onLongClickLibraryView(libraryItem: LibraryItem)

    fun onClickMoreOptions(libraryItem: LibraryItem)

    /**
     * Empty default, so implementers without downloads need not override it.
     */
    fun onStopDownloadingContent(libraryItem: LibraryItem) {}
}
