/*
 * Presents a list of issues tied to one campaign, building on BaseIssueListPresenter for loading
 * and on FilterableIssueListContract for filtering. The view asks getFilterTypes which filters to
 * offer, keeps the chosen options in filterOptions, then calls onFilterChanged, which calls
 * refresh. Opening an issue sends the issue, the interactor's campaign code and the source screen
 * to the navigator in one bundle.
 */
package app.issue.presenter

import android.app.Application
import app.resources.repository.ResourcesRepository
import app.domain.interactor.FilterableIssueListInteractor
import app.issue.contract.FilterableIssueListContract
import app.issue.contract.IssueListContract
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import app.issue.model.FilterType
import app.core.base.common.presentation.issue.model.IssueView
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.extensions.bundle.Bundle2
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection

class CampaignFilterPresenter(
    issueListContract: IssueListContract,
    override val filterableIssueListInteractor: FilterableIssueListInteractor,
    application: Application,
    private val navigator: Navigator,
    connectivityServiceConnection: HomeRefreshServiceConnection,
    override val analyticsRepository: AnalyticsTracker,
    override val resourcesRepository: ResourcesRepository,
    coroutineDispatchers: CoroutineDispatchers
) : BaseIssueListPresenter(issueListContract, filterableIssueListInteractor, navigator, application, connectivityServiceConnection, coroutineDispatchers),
    FilterableIssueListContract {

    /**
     * Starts as null, so no filter options are held until the contract's caller assigns a list.
     */
    override var filterOptions: List<FilterOption>? = null

    /**
     * Campaign lists offer both Language and Category, whereas the category presenter offers only
     * Language.
     */
    override fun getFilterTypes(): List<FilterType> = listOf(FilterType.Language, FilterType.Category)

    override fun onFilterChanged() {
        refresh()
    }

    override fun navigateToIssueDetail(view: Any, issue: IssueView, sourceScreen: String) {
        // The campaign code is read from the interactor when the issue is opened, so the detail
        // screen gets the campaign this list was built for.
        navigator.navigateToIssueDetailWithinCampaign(
            view, Bundle2(
                "EXTRA_ISSUE_VIEW" to issue,
                "EXTRA_CAMPAIGN_CODE" to filterableIssueListInteractor.campaignCode,
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
            )
        )
    }

    /**
     * Fixed label marking this list as the campaign kind.
     */
    override val listType: String = "Campaign"
}
