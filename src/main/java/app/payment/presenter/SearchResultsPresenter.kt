/*
 * Picks which search result screens appear from the repository's search options, and chooses
 * between a results and a no-results state from the counts the view reports. configureScreen runs
 * getSearchOptions as a task and calls the optional callback only after the view is set up. No
 * onError handler is passed to runTask here.
 */
package app.payment.presenter

import app.domain.interactor.SearchRepository
import app.domain.interactor.SearchFilterTypes
import app.payment.presenter.injection.generic.ItemPresenter
import app.payment.presenter.injection.generic.SearchContract
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers

class SearchResultsPresenter(private val view: SearchContract,
                             private val interactor: SearchRepository,
                             private val dispatchers: CoroutineDispatchers) : BasePresenter(), ItemPresenter {

    /**
     * A fixed value of two, computed by the getter on each read.
     */
    val minimumSearchLength: Int
        get() = 2

    override fun configureScreen(onSuccess: (() -> Unit)?) {
        runTask(
                task = interactor::getSearchOptions,
                onSuccess = {
                    // A single search option shows only its own results screen
                    if (it.size == 1) {
                        // With exactly one option, PUBLICATIONS picks the publications screen and
                        // any other value picks articles. Zero or several options show all
                        // screens.
                        if (it.first() == SearchFilterTypes.PUBLICATIONS) {
                            view.showOnlyPublications()
                        } else {
                            view.showOnlyArticles()
                        }
                    } else {
                        view.showAllScreens()
                    }
                    onSuccess?.invoke()
                },
                coroutineDispatchers = dispatchers
        )
    }

    override fun onResultsShown() {
        // Both counts must be zero for the no-results state; for example, 0 publications and 3
        // stories shows results found.
        if (view.publicationResults == 0 && view.storiesResults == 0) {
            view.showNoResultsFound()
        } else {
            view.showResultsFound()
        }
    }
}
