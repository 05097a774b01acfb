/*
 * Presents a list of issues within a category, reusing BaseIssueListPresenter for loading, and for
 * navigation too, since it overrides none here. Only a language filter is offered. The view keeps
 * the chosen options in filterOptions and calls onFilterChanged, which calls refresh.
 */
package app.issue.presenter

import android.app.Application
import app.resources.repository.ResourcesRepository
import app.domain.interactor.FilterableIssueListInteractor
import app.issue.contract.FilterableIssueListContract
import app.issue.contract.IssueListContract
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import app.issue.model.FilterType
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection

class CategoryFilterPresenter(
    issueListContract: IssueListContract,
    override val filterableIssueListInteractor: FilterableIssueListInteractor,
    application: Application,
    navigator: Navigator,
    connectivityServiceConnection: HomeRefreshServiceConnection,
    override val analyticsRepository: AnalyticsTracker,
    override val resourcesRepository: ResourcesRepository,
    coroutineDispatchers: CoroutineDispatchers
) : BaseIssueListPresenter(issueListContract, filterableIssueListInteractor, navigator, application, connectivityServiceConnection, coroutineDispatchers),
    FilterableIssueListContract {

    override var filterOptions: List<FilterOption>? = null

    /**
     * Only Language is returned, so unlike the campaign presenter, Category cannot be chosen as a
     * filter on this list.
     */
    override fun getFilterTypes(): List<FilterType> = listOf(FilterType.Language)

    override fun onFilterChanged() {
        refresh()
    }

    /**
     * Fixed label marking this list as the category kind.
     */
    override val listType: String = "Category"
}
