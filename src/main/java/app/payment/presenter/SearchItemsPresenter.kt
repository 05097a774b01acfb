/*
 * Runs a search through an injected suspend function, shows the results on a generic
 * SearchResultsView, and handles taps on article and publication results. search stores the query
 * in currentSearchString, which the click handlers later add to their analytics parameters. It
 * also records the result count in resultsCount, which is reset to zero on failure. Article taps
 * open the article through CalnovoSdkInteractor in a background task, while publication taps
 * navigate to issue detail directly.
 */
package app.payment.presenter

import android.util.Log
import android.util.SparseArray
import android.view.View
import app.article.ArticleOpenSource
import app.domain.interactor.CalnovoSdkInteractor
import app.core.base.common.presentation.issue.model.IssueView
import app.navigation.Navigator
import app.payment.presenter.injection.generic.ArticleSearchView
import app.payment.presenter.injection.generic.SearchResultsView
import app.payment.presenter.injection.generic.SearchView2
import app.resources.extensions.bundle.Bundle2
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import app.core.common.presentation.ui.story.model.Story
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.ErrorHandlers
import kotlin.reflect.KSuspendFunction1

/**
 * T is the result item type: searchItemsMethod returns a List<T>, which is passed unchanged to
 * view.showSearchResults.
 */
class SearchItemsPresenter<in T>(internal val view: SearchResultsView<T>,
        private val searchItemsMethod: KSuspendFunction1<String, List<T>>,
        private val navigator: Navigator,
        private val calnovoAnalyticsRepository: AnalyticsTracker,
        internal val calnovoSdkInteractor: CalnovoSdkInteractor,
        private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(), SearchView2 {

    /**
     * Null until search is first called; after that it holds the most recent query string, for the
     * analytics parameters.
     */
    private var currentSearchString : String? = null
    override var resultsCount : Int = 0

    override fun articleClicked(
        item: Story,
        sourceScreen: String,
        position: Int,
        trackingListType: String
    ) {
        view.showLoading()

        val params: SparseArray<String> = SparseArray()

        // Unlike publicationClicked, this puts the keyword even when no search has run yet, so the
        // stored value can be null here.
        params.put(R.string.an_param_keyword, this.currentSearchString)
        params.put(R.string.an_param_card_pos, position.toString())
        params.put(R.string.an_param_result_type, trackingListType)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_search_results, params)

        // Without a related issue no task runs, so the loading shown above is hidden right away on
        // this path.
        if (item.relatedIssue == null) {
            view.hideLoading()
        }
        // Success needs no view update beyond hiding the loading state, because the interactor
        // does the opening.
        item.relatedIssue?.let { relatedInfo ->
            runTask(
                task = {
                    calnovoSdkInteractor.openArticle(relatedInfo.issueId, item.id, ArticleOpenSource.SEARCH)
                },
                onSuccess = {
                    view.hideLoading()
                },
                onError = {
                    view.hideLoading()

                    if (it is CalnovoErrorType.NetworkError) {
                        view.onNetworkError()
                    } else {
                        view.onUnexpectedError()
                    }
                    Log.e(PresenterTags.TAG, "Unexpected error opening Article", it)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    override fun publicationClicked(viewClicked: View, item: IssueView, sourceScreen: String, position: Int, trackingListType: String) {

        val params: SparseArray<String> = SparseArray()
        // The keyword parameter is added only after a search has stored a query.
        this.currentSearchString?.let { params.put(R.string.an_param_keyword, it) }
        params.put(R.string.an_param_card_pos, position.toString())
        params.put(R.string.an_param_result_type, trackingListType)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_search_results, params)

        // The tapped view is passed as the shared element, and the IssueView and source screen go
        // into the bundle under these literal keys, so any reader of the bundle must use the same
        // names.
        navigator.navigateToIssueDetail(
            sharedElement = viewClicked,
            bundle = Bundle2(
                "EXTRA_ISSUE_VIEW" to item,
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
            )
        )
    }

    override fun search(searchQuery: String) {


        this.currentSearchString = searchQuery

        view.showLoading()
        // Hiding the empty view clears any no-results state left from the previous search while
        // the new one loads.
        view.hideEmptyView()

        runTask(
                task = { searchItemsMethod.invoke(searchQuery) },
                onSuccess = {
                    resultsCount = it.size
                    view.hideLoading()
                    view.showSearchResults(it)
                    if (it.isEmpty() && view is ArticleSearchView) {
                        // Only article search views get this extra call, and only for an empty
                        // list. For example, zero hits call showSearchResults with an empty list
                        // and then showArticles.
                        view.showArticles()
                    }
                },
                onError = {
                    view.hideLoading()
                    if (it is CalnovoException) {
                        // CalnovoException is routed through ErrorHandlers with three callbacks:
                        // the first two lead to the generic error view and the third to the
                        // network error view.
                        ErrorHandlers.handleCalnovoException(
                            it,
                            { _, _ -> view.onUnexpectedError() },
                            { view.onUnexpectedError() },
                            { view.onNetworkError() }
                        )
                    } else if (it is CalnovoErrorType.NetworkError) {
                        // A NetworkError that is not wrapped in a CalnovoException also reaches
                        // the network error view.
                        view.onNetworkError()
                    } else {
                        view.onUnexpectedError()
                    }
                    resultsCount = 0
                },
                coroutineDispatchers = coroutineDispatchers
        )
    }
}
