/*
 * Loads a publication list's issues page by page through IssueListProvider, keeps them in one
 * mutable list, and pushes each change to IssueListContract, which also receives loading and error
 * signals. refresh() sets the page back to 1 and calls getNextPageIssueList(), which shows a
 * loading indicator and runs the provider call through runTask; on success showData() replaces or
 * appends items before the page counter advances. Selection and bulk editing work on the
 * isSelected flag of the IssueView objects in that same list. registerService() binds a service
 * and subscribes to connectivity, so a regained connection triggers refresh(); unregisterService()
 * undoes both.
 */
package app.issue.presenter

import android.app.Application
import android.content.Context
import android.content.Intent
import app.domain.interactor.IssueListProvider
import app.error.contents.ErrorViewContents
import app.issue.contract.IssueListContract
import app.core.base.common.presentation.issue.model.IssueView
import app.common.error.ErrorUtils
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.extensions.bundle.Bundle2
import app.core.resources.network.connection.NetworkListener
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection
import com.calnovo.baseapplication.common.presentation.issue.view.custom.BulkEditView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueListView

open class BaseIssueListPresenter(
    private val issueListContract: IssueListContract,
    private val baseIssueListInteractor: IssueListProvider,
    private val navigator: Navigator,
    private val application: Application,
    private val connectivityServiceConnection: HomeRefreshServiceConnection,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), NetworkListener, IssueListView<IssueView> {

    /**
     * Must be assigned before getNextPageIssueList, refresh or getEmptyViewContents run, because
     * reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    public lateinit var publicationListIdentifier: String
    public var sortBy: String? = null
    public var userId: Long? = null
    protected var issueList: MutableList<IssueView> = mutableListOf()
    /**
     * One-based number of the page to request next; it only advances after a successful load, so a
     * failed page is requested again with the same number.
     */
    public var nextPageNum = 1
    public var pageLimit = 40
    /**
     * The value -1 leaves paging unbounded in areMaximumIssuesReached.
     */
    public var maxIssuesCount: Int = -1

    /**
     * Whether the maximum possible count of issues has been reached or not.
     *
     * A maximum count of -1 means the maximum count is not known.
     */
    protected val areMaximumIssuesReached: Boolean
        get() {
            // With pageLimit 40 and maxIssuesCount 100, nextPageNum 3 gives 80 < 100, so page 3 is
            // still fetched. At nextPageNum 4, 120 >= 100, so no further page is fetched.
            return (maxIssuesCount != -1) && ((nextPageNum - 1) * pageLimit) >= maxIssuesCount
        }

    /**
     * Returns the backing list object itself, so it reflects later additions, removals and
     * selection changes.
     */
    public val dataSet: List<IssueView>
        get() {
            return issueList
        }
    override val bulkableTitle: String
        get() {
            // Counted again on every read, so the title follows the current selection.
            val selected = dataSet.count { it.isSelected }
            return if (selected > 0) {
                application.getString(
                    R.string.my_lib_n_selected, selected
                )
            } else {
                application.getString(
                    R.string.bulk_select_hint_issues
                )
            }
        }

    override val hasItemsSelected: Boolean
        get() {
            return dataSet.any { it.isSelected }
        }

    override fun onConnectionLost() {}

    // region Issue List Methods

    override fun onConnectionAvailable() {
        refresh()
    }

    public open fun getNextPageIssueList() {
        if (areMaximumIssuesReached) return

        // Page 1 shows the refresh indicator and later pages show the pagination indicator.
        showLoadingDependingOn(nextPageNum)

        runTask({
            baseIssueListInteractor.getIssues(publicationListIdentifier, nextPageNum, pageLimit, sortBy, userId)
        }, onSuccess = {
            showData(it)
            nextPageNum++
        }, onError = {
            handleException(it)
            hideProgress()
        }, coroutineDispatchers = coroutineDispatchers
        )
    }

    public fun refresh() {
        // Resetting to 1 also clears the limit check for any positive maxIssuesCount, because (1 -
        // 1) * pageLimit is 0.
        nextPageNum = 1
        getNextPageIssueList()
    }

    public fun setDataList(issueList: List<IssueView>) {
        // Contents are replaced in place, so the list instance returned by dataSet stays the same.
        this.issueList.clear()
        this.issueList.addAll(issueList)
    }

    // endregion

    protected fun hideProgress() {
        issueListContract.hideLoading()
    }

    protected fun handleException(exception: Throwable) {
        // ErrorUtils decides whether the failure counts as a network error; anything else is
        // reported as unexpected.
        if (ErrorUtils.isNetworkError(exception)) {
            issueListContract.onNetworkError()
        } else {
            issueListContract.onUnexpectedError()
        }
    }

    public open fun navigateToIssueDetail(
        view: Any,
        issue: IssueView,
        sourceScreen: String
    ) {
        val bundle = Bundle2(
            "EXTRA_ISSUE_VIEW" to issue,
            "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
        )
        navigator.navigateToIssueDetail(view, bundle, false)
    }

    // region Connectivity Service Methods

    public fun registerService() {
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection object
        // owns the bound flag checked on unregister.
        application.bindService(Intent(application, HomeRefreshService::class.java), connectivityServiceConnection, Context.BIND_AUTO_CREATE)
        connectivityServiceConnection.addNetworkListener(this)
    }

    public fun unregisterService() {
        // The bound flag guards unbindService, which throws IllegalArgumentException for a
        // connection that is not registered.
        if (connectivityServiceConnection.bound) {
            application.unbindService(connectivityServiceConnection)
            connectivityServiceConnection.bound = false
        }
        // The listener is removed even when the service was never bound.
        connectivityServiceConnection.removeNetworkListener(this)
    }

    // endregion

    public override fun deleteSelectedFollowed() {
        // The whole remaining list is sent again rather than a change range.
        issueList.removeAll { it.isSelected }

        issueListContract.showData(issueList)
    }

    /**
     * Shows the data of the issue list according to the current page.
     *
     * Components of the view are refreshed if the first page is loaded.
     *
     * @param issues The issues that should be presented as data in the view.
     */
    protected fun showData(issues: List<IssueView>) {
        // For example, the first page of 40 replaces the list; a second page of 40 is appended,
        // and addData receives the full list of 80 with start position 40.
        if (nextPageNum == 1) {
            issueList.clear()
            issueList.addAll(issues)
            issueListContract.showData(issueList)
        } else {
            val previousSize = issueList.size
            issueList.addAll(issues)
            issueListContract.addData(issueList, previousSize)
        }
        hideProgress()
    }

    protected fun showLoadingDependingOn(nextPageNum: Int) {
        if (nextPageNum <= 1) {
            issueListContract.showRefreshLoading()
        } else {
            issueListContract.showPaginationLoading()
        }
    }

    public open fun onItemClicked(issue: IssueView) {
        // Flips the first equal item's flag, using the flag of the issue that was passed in.
        issueList.firstOrNull { item -> item == issue }?.apply { isSelected = !issue.isSelected }

        (issueListContract as? BulkEditView)?.toggleBulkActions(issueList.any { item -> item.isSelected })
        // The select-all control is on only when every item is selected; for an empty list all()
        // returns true.
        if (issueList.all { item -> item.isSelected }) (issueListContract as? BulkEditView)?.toggleSelectAll(true) else (issueListContract as? BulkEditView)?.toggleSelectAll(false)
        issueListContract.showData(issueList)
    }

    public override fun toggleSelectAll(selected: Boolean) {
        // Every item takes the same flag, so bulk actions are shown exactly when selected is true.
        issueList.forEach { it.isSelected = selected }

        (issueListContract as? BulkEditView)?.toggleBulkActions(selected)
        issueListContract.showData(issueList)
    }

    public open fun getEmptyViewContents(): ErrorViewContents {
        // The followed list gets its own empty state whose button opens the search tab; any other
        // list gets a generic state whose button reloads from page 1.
        return if (publicationListIdentifier == "followed_publications") {
            ErrorViewContents(
                title = R.string.favorites_list_empty_title,
                message = R.string.favorites_list_empty_message,
                buttonLabel = R.string.favorites_list_empty_cta,
                image = R.drawable.empty_state_favorites,
                tryAgainBlock = { navigator.navigateToHomeAndSelectSearchTab("") }
            )
        } else {
            ErrorViewContents(
                title = R.string.generic_error_title,
                message = null,
                buttonLabel = null,
                image = R.drawable.empty_state_error_generic,
                tryAgainBlock = { refresh() }
            )
        }
    }
}
