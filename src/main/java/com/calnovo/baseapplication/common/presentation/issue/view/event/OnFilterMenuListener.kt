package com.calnovo.baseapplication.common.presentation.issue.view.event

import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption

/**
 * The filter sheet, told what its menu and submenus chose.
 */
interface OnFilterMenuListener {
    fun onOptionMenuSelected(menuOptionSelected: FilterOption)
    fun onFilterSelected(option: FilterOption?)
    fun onApplyClicked()
}
