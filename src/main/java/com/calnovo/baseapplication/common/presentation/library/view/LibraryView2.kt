package com.calnovo.baseapplication.common.presentation.library.view

/**
 * What the library sync service hears back from its presenter.
 */
interface LibraryView2 {

    fun onLibrarySynced()

    fun onLibrarySyncError()
}
