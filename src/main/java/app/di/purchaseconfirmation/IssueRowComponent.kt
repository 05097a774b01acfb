/*
 * Declares one infix inject method taking a MultisubscriptionDialog.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog

interface IssueRowComponent {
    infix fun inject(dialog: MultisubscriptionDialog)
}
