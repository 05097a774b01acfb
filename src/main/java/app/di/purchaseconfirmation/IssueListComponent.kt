/*
 * Declares seven inject overloads, one for each issue list screen: category, campaign, followed
 * items, plain issue list, magazine profile, publication and recommended issues. Kotlin picks the
 * overload from the argument's static type. A call made through a supertype reference, such as a
 * shared base activity, matches none of these and fails to compile.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FollowedItemsListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity

interface IssueListComponent {
    infix fun inject(catIssueListActivity: CategoryIssueListActivity)
    infix fun inject(campIssueListActivity: CampaignIssueListActivity)
    infix fun inject(followItemsListActivity: FollowedItemsListActivity)
    infix fun inject(issueListActivity: IssueListActivity)
    infix fun inject(magazineProfileIssueListActivity: MagazineProfileActivity)
    infix fun inject(pubIssueListActivity: PublicationIssueListActivity)
    infix fun inject(recommendedIssuesListActivity: RecommendedIssuesListActivity)
}
