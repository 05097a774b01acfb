/*
 * Lists the states of the library screen: sync progress, a loading flag, idle, empty, or an error
 * that carries a DialogState.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

sealed class LibraryViewState {
    data class Sync(val syncStatus: SyncStatus) : LibraryViewState()

    /**
     * Loading is not a data class, so two Loading values with the same flag do not compare equal.
     */
    class Loading(val showLoading: Boolean) : LibraryViewState()

    object Idle : LibraryViewState()

    object Empty : LibraryViewState()

    data class Error(val errorType: DialogState) : LibraryViewState()
}
