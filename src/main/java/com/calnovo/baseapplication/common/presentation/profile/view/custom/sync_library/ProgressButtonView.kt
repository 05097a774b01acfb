/*
 * Rendering callbacks the presenter calls to draw its current state.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

interface ProgressButtonView {
    fun showDefaultState()
    fun showSyncState()
}
