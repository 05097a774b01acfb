/*
 * The three phases of a library sync, carried by LibraryViewState.Sync.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

enum class SyncStatus {
    SYNCING, SYNCED, ERROR
}
