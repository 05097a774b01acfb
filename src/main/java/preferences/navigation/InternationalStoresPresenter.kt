package preferences.navigation

import app.braintree.error.NewsstandView as NewsstandItem
import com.calnovo.core.presentation.mvp.contract.MvpView

interface InternationalStoresPresenter : MvpView {
    fun loadTaldevex()
    /**
     * Swipe-to-refresh has its own entry point, separate from loadTaldevex.
     */
    fun onSwipedToRefresh()
    fun onClickExplore()
    fun changeNewsstand(newsstandView: NewsstandItem)
    fun onClickRetryButton()
}
