/*
 * Three singleton states; LibraryFragment's render maps each error type to a different reaction.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

sealed class DialogState {
    object Hidden : DialogState()
    object Shown : DialogState()
    object Pending : DialogState()
}
