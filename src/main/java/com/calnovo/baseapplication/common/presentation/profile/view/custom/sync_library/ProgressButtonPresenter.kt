/*
 * Holds the button's state and pushes it to the view on every change; a click starts syncing only
 * from the default state, and setDefaultState or setSyncState can set either state at any time.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

class ProgressButtonPresenter(private val view : ProgressButtonView) {

    /**
     * Starts idle, so showCurrentState before any click draws the default look.
     */
    private var state : ButtonState = DefaultState
    var listener : SyncListener? = null
    set(value) { field = value }

    private fun setState(state : ButtonState) {
        this.state = state
        updateView()
    }

    private fun updateView() {
        if (state is DefaultState) view.showDefaultState()
        else if(state is SyncState) view.showSyncState()
    }

    /**
     * Moves to the syncing state and notifies the listener, so later clicks do nothing
     * until setDefaultState is called.
     */
    fun onClickSyncButton() {
        if(state !is SyncState) {
            setState(SyncState)
            listener?.onStartSync()
        }
    }

    /**
     * Repaints even when the state is already default.
     */
    fun setDefaultState() = this.setState(DefaultState)

    fun setSyncState() = this.setState(SyncState)

    fun showCurrentState() {
        updateView()
    }

}
