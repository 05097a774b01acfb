package com.calnovo.baseapplication.common.presentation.issue.view

import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption

/**
 * The filter sheet as its presenter sees it.
 */
interface FilterView {
    fun getRestoredOptions(): List<FilterOption>?
    fun showFilterOptions(selected: FilterOption, from: List<FilterOption>)
    fun updateFilters(options: List<FilterOption>)
}
