package com.calnovo.common.presentation.view

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A screen whose fragments show their snackbars in its coordinator layout.
 */
interface MainCoordinatorLayoutListener {
    fun getCoordinatorLayout(): CoordinatorLayout
}
