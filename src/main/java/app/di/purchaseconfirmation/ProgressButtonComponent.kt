/*
 * Declares one infix inject method taking a ProgressButton.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.ProgressButton

interface ProgressButtonComponent {
    infix fun inject(progressButton: ProgressButton)
}
