/*
 * Declares one infix inject method taking a ForbiddenDownloadDialog.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog

interface IssueMenuComponent {
    infix fun inject(ForbiddenDownloadDialog: ForbiddenDownloadDialog)
}
