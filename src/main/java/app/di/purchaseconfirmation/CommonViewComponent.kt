/*
 * Declares one infix inject method taking a ReadLatestIssueDialog.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.common.view.dialogs.ReadLatestIssueDialog

interface CommonViewComponent {
    infix fun inject(dialog: ReadLatestIssueDialog)
}
