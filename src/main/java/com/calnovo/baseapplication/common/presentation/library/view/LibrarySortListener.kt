/*
 * Callback for a library sort picker: reports the chosen sort type or a dismissal.
 */
package com.calnovo.baseapplication.common.presentation.library.view

import app.core.base.presentation.library.model.items.LibrarySortType

interface LibrarySortListener {

    fun onSortSelected(sort: LibrarySortType)

    fun onDismissLibrarySort()
}
