package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

/**
 * Holds the button state. Every state change goes through setState so the view is redrawn.
 */
class ProgressButtonPresenter(private val view : ProgressButtonView) {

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
     * Shows the syncing look and notifies the listener, but leaves state as it was. Only
     * setSyncState makes later clicks do nothing.
     */
    fun onClickSyncButton() {
        if(state !is SyncState) {
            view.showSyncState()
            listener?.onStartSync()
        }
    }

    fun setDefaultState() = this.setState(DefaultState)

    fun setSyncState() = this.setState(SyncState)

    fun showCurrentState() {
        updateView()
    }

}
