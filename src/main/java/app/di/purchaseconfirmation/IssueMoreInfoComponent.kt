/*
 * Declares one infix inject method taking an IssueMoreInfoActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity

interface IssueMoreInfoComponent {
    infix fun inject(issueMoreInfoActivity: IssueMoreInfoActivity)
}
