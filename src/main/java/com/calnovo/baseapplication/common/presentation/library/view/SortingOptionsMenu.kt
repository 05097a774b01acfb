package com.calnovo.baseapplication.common.presentation.library.view

import app.core.base.presentation.library.model.items.LibrarySortType

/**
 * Defines behaviour for sorting options invokers.
 */
interface SortingOptionsMenu {

    /**
     * Getter for the selected option.
     */
    fun getSelectedOption(): LibrarySortType

    /**
     * Request to show or hide the sorting options.
     */
    fun showOrHideSortingOptions()

    /**
     * Sets a default option.
     */
    fun selectDefaultOption()

    /**
     * Sets a selected option.
     * @param selectedOption a selected option
     */
    fun selectOption(selectedOption: LibrarySortType)

    /**
     * Default companion object for the option
     */
    companion object {
        // Sort order used when the user has chosen none, and restored by selectDefaultOption.
        val DEFAULT_OPTION = LibrarySortType.SortByDate
    }
}
