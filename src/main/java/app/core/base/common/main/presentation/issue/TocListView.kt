package app.core.base.common.main.presentation.issue

import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

/**
 * The table of contents screen as its presenter sees it.
 */
interface TocListView {
    fun showLoading(showLoading: Boolean)
    fun hideLoading()
    fun showProgressLoading()
    fun hideProgressLoading()
    fun showTocList(issueTocInformationList: CalnovoTocStoryList)
    fun showForbiddenDownloadError(title: Int, message: Int)
    fun onNetworkError()
    fun onUnexpectedError()
}
