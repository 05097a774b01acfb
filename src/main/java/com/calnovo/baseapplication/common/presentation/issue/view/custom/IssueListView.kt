package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * A list whose items can be selected and acted on together.
 */
interface IssueListView<T> {
    val bulkableTitle: String
    val hasItemsSelected: Boolean
    fun toggleSelectAll(selected: Boolean)
    fun deleteSelectedFollowed()
}
