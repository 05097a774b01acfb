package com.calnovo.baseapplication.common.presentation.library.view

import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * Presenter of the library sync service.
 */
interface LibraryPresenter2 : MvpView {

    /**
     * Loads the whole library from the server into the database.
     */
    fun syncLibrary()
}
