/*
 * Declares what a newsstand screen shows: its newsstand items with an active index, a changed
 * message taken from a resource id, and error states.
 */
package preferences.navigation

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import app.braintree.error.NewsstandView as NewsstandItem

interface NewsstandView : BaseView {
    /**
     * activePosition is an index into taldevex.
     */
    fun loadTaldevex(taldevex: List<NewsstandItem>, activePosition: Int)
    fun onNetworkError()
    fun onUnexpectedError()
    fun hideLoading()
    fun showNewsstandChangedMessage(titleResource: Int)
}
