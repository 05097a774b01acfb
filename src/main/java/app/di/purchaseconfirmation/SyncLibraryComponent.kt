/*
 * Declares one infix inject method taking a SyncLibraryActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.SyncLibraryActivity

interface SyncLibraryComponent {
    infix fun inject(syncLibraryActivity: SyncLibraryActivity)
}
