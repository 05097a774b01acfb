package com.calnovo.baseapplication.common.presentation.library.view

import app.core.base.presentation.library.model.items.LibrarySortType

/**
 * Defines behaviour for sorting options views that can be presented.
 */
interface SortingOptionsView {

    /**
     * Request to hide or show the sorting options.
     */
    fun showOrHideSortingOptions(optionsList: List<LibrarySortType>)

    /**
     * Notifies a selected new sorting option.
     */
    fun toggleOptions(selectedOption: LibrarySortType)


}
