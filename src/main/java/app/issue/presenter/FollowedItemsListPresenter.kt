/*
 * Presents the user's followed publications on top of the shared issue-list presenter, which owns
 * the data set, paging state and error handling. Deleting works optimistically: the current items
 * are captured first, the base class removes the selection, and the repository is then asked to
 * delete by follow-item id. If the repository call fails, the captured list is put back. Paging
 * fetches one page at a time using the stored list identifier, page size, sort order and user. The
 * page counter advances only after a page loads successfully.
 */
package app.issue.presenter

import android.app.Application
import app.resources.coroutines.CoroutineDispatchers
import app.domain.interactor.FollowItemRepository
import app.domain.interactor.IssueListProvider
import app.issue.contract.IssueListContract
import app.navigation.Navigator
import com.calnovo.baseapplication.common.domain.model.FollowItemType
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection
import com.calnovo.baseapplication.common.presentation.issue.view.custom.BulkEditView

class FollowedItemsListPresenter(
    private val issueListContract: IssueListContract,
    private val baseIssueListInteractor: IssueListProvider,
    private val followItemInteractor: FollowItemRepository,
    application: Application,
    navigator: Navigator,
    connectivityServiceConnection: HomeRefreshServiceConnection,
    private val coroutineDispatchers: CoroutineDispatchers
) :
        BaseIssueListPresenter(
            issueListContract,
            baseIssueListInteractor,
            navigator,
            application,
            connectivityServiceConnection,
            coroutineDispatchers
        ) {

    /**
     * The snapshot and the id list are both read from dataSet before the base deletion runs, so
     * they reflect the list as it was when the user confirmed. The snapshot clears every selection
     * flag so that a restored list comes back with nothing ticked.
     */
    override fun deleteSelectedFollowed() {
        // Snapshot of the current items, restored if the deletion fails
        val selectedUnselectedList = dataSet
            .map { it.copy(isSelected = false) }
            .toList()
        val selectedItems = dataSet.filter { it.isSelected }
        // Every selected item must carry a followItemId; a null one throws here, before the base
        // deletion or the repository call has run.
        val followItemIds = selectedItems.mapNotNull { it.followItemId!! }
        super.deleteSelectedFollowed()
        // On success the screen is only told to report an OK result. On error both the presenter's
        // data and the view are reset to the unselected snapshot before the exception is handled,
        // so the removed rows reappear.
        runTask(
            task = { followItemInteractor.deleteFollowItem(
                    followItemIds,
                    FollowItemType.Publication(locSource = issueListContract.sourceScreen)
                )
            },
            onSuccess = { issueListContract.setResultOk() },
            onError = {
                setDataList(selectedUnselectedList)
                issueListContract.showData(selectedUnselectedList)
                handleException(it)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun getNextPageIssueList() {
        // Once the maximum number of issues has been reached, further scroll-triggered calls do
        // nothing.
        if (!areMaximumIssuesReached) {
            showLoadingDependingOn(nextPageNum)
            // nextPageNum is incremented only in onSuccess, so a failed request for page 2 is
            // retried as page 2 on the next call. Edit mode is switched on only when the view also
            // implements BulkEditView and the data set is non-empty after the page is shown.
            runTask(
                task = {
                    baseIssueListInteractor.getIssues(
                        publicationListIdentifier,
                        nextPageNum,
                        pageLimit,
                        sortBy,
                        userId
                    )
                },
                onSuccess = {
                    showData(it)
                    nextPageNum++
                    if (dataSet.isNotEmpty()) {
                        (issueListContract as? BulkEditView)?.updateEditMode(true)
                    }
                },
                onError = {
                    handleException(it)
                    hideProgress()
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }
}
