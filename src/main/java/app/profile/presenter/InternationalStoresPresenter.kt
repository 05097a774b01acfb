/*
 * Loads the newsstands, sorted by name, together with the current newsstand and hands both to the
 * view, and switches the current newsstand when the user picks another one. loadTaldevex shows the
 * loading state, runs the fetch through runTask with coroutineDispatchers, and routes the result
 * to onTaldevexLoaded or the failure to onTaldevexRequestError, both of which hide loading first.
 * changeNewsstand keeps its job in changeNewsstandTask so that a newer pick cancels an older one
 * still in flight. Retry and swipe-to-refresh both just rerun the load.
 */
package app.profile.presenter

import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.domain.interactor.CategoryRepository
import app.domain.interactor.TaldevexInteractor
import app.navigation.Navigator
import app.braintree.error.NewsstandView as NewsstandViewModel
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import preferences.navigation.InternationalStoresPresenter as NewsstandPresenter
import preferences.navigation.NewsstandView
import kotlinx.coroutines.Job

class InternationalStoresPresenter(private val view: NewsstandView,
                                   private val interactor: TaldevexInteractor,
                                   private val navigator: Navigator,
                                   private val taldevexConverter: TaldevexConverter,
                                   private val categoriesInteractor: CategoryRepository,
                                   private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(),
    NewsstandPresenter {

    /**
     * Holds only the latest newsstand change. Loads are not stored here, so overlapping loads are
     * not cancelled.
     */
    private var changeNewsstandTask: Job? = null

    private fun onTaldevexLoaded(taldevex: List<NewsstandInfo>, selectedNewsstand: NewsstandInfo) {
        view.hideLoading()
        val taldevexToShow = taldevexConverter.mapToView(taldevex)
        // The selected id is passed separately so the view can mark the current newsstand within
        // the mapped list.
        view.loadTaldevex(taldevexToShow, selectedNewsstand.id)
    }

    private fun onTaldevexRequestError(throwable: Throwable) {
        view.hideLoading()
        // Network failures get their own view message; every other throwable falls to the generic
        // error.
        if (throwable.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }

    /**
     * The newsstand is changed before categories are refreshed, so the refresh runs after the
     * switch. The confirmation is shown only through onSuccess, with the id of the view model that
     * was picked.
     */
    override fun changeNewsstand(newsstandView: NewsstandViewModel) {
        changeNewsstandTask?.cancel()
        changeNewsstandTask = runTask({
            val newsstandInfo = taldevexConverter.mapToModel(newsstandView)
            interactor.changeNewsstand(newsstandInfo)
            categoriesInteractor.refreshCategories()
        }, onSuccess = {
            view.showNewsstandChangedMessage(newsstandView.id)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun loadTaldevex() {
        view.showLoading()
        runTask({
            // Sorting happens inside the task, so the view always receives the list in name order.
            val taldevex = interactor.getTaldevex()
                .sortedWith(NewsstandNameComparator())
            val selectedNewsstand = interactor.getCurrentNewsstand()
            Pair(taldevex, selectedNewsstand)
        }, onSuccess = {
            onTaldevexLoaded(it.first, it.second)
        }, onError = {
            onTaldevexRequestError(it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun onClickExplore() {
        navigator.navigateToHomeAndSelectShopTab(1012)
    }

    override fun onClickRetryButton() {
        loadTaldevex()
    }

    override fun onSwipedToRefresh() {
        loadTaldevex()
    }

    private class NewsstandNameComparator : Comparator<NewsstandInfo> {

        /**
         * String comparison is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
         * letters come first.
         */
        override fun compare(firstNewsstand: NewsstandInfo, secondNewsstand: NewsstandInfo): Int {
            return compareValues(firstNewsstand.name, secondNewsstand.name)
        }
    }
}
