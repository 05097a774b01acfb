/*
 * Callbacks a search presenter uses for results, errors, loading and the empty view.
 */
package app.payment.presenter.injection.generic

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SearchResultsView<in T> : BaseView {
    fun showSearchResults(items: List<T>)
    fun onNetworkError()
    fun onUnexpectedError()
    fun hideLoading()
    fun hideEmptyView()
}
