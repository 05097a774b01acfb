/*
 * Declares one infix inject method taking a LibrarySortDialogFragment.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.library.view.custom.LibrarySortDialogFragment

interface LibraryCustomComponent {
    infix fun inject(sortDialogView: LibrarySortDialogFragment)
}
