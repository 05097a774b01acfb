/*
 * Declares one infix inject method taking a FilterBottomSheet.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterBottomSheet

interface IssueCustomViewComponent {
    infix fun inject(dialog: FilterBottomSheet)
}
