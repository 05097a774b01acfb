package com.calnovo.baseapplication.common.presentation.issue.view.event

import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption

/**
 * Told the filters to apply; null clears them.
 */
interface OnFilterChangedListener {
    fun onApplyClicked(filterOptions: List<FilterOption>?)
}
