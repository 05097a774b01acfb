package com.calnovo.baseapplication.common.presentation.library.view

/**
 * Interface to define a class as a library that can report whether it is empty.
 */
interface EmptyLibraryCheck {

    /**
     * True when the implementing library has no items to show; callers use it to choose between
     * the list and an empty-state message.
     */
    fun isEmptyLibrary(): Boolean

}
