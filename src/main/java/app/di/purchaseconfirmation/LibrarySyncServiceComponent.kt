/*
 * Declares one infix inject method taking a LibrarySyncService.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService

interface LibrarySyncServiceComponent {
    infix fun inject(libraryService: LibrarySyncService)
}
