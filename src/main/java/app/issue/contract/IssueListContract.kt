package app.issue.contract

import app.core.base.common.presentation.issue.model.IssueView

/**
 * A paginated issue list screen as its presenter sees it.
 */
interface IssueListContract {
    val sourceScreen: String
    fun showData(issues: List<IssueView>)
    fun addData(issues: List<IssueView>, previousSize: Int)
    fun showRefreshLoading()
    fun showPaginationLoading()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun setResultOk()
}
