/*
 * Declares one infix inject method taking a LibraryFragment.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment

interface LibraryViewComponent {
    infix fun inject(libraryView: LibraryFragment)
}
