package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * A list screen with a bulk edit mode.
 */
interface BulkEditView {
    fun toggleBulkActions(enabled: Boolean)
    fun toggleSelectAll(enabled: Boolean)
    fun updateEditMode(enabled: Boolean)
}
