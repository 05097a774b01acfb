package com.calnovo.common.presentation.view

/**
 * The screen that hosts the toolbar: it collapses and expands its bars, and gives its fragments
 * the coordinator layout their snackbars show in.
 */
interface ToolbarListener : MainCoordinatorLayoutListener {
    fun hideBars()
    fun showBars()
}
