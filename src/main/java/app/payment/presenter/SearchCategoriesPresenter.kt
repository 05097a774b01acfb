/*
 * Shows either the categories or an empty view on a SearchScreen, asking CategoryVisibilityChecker
 * on each call. The animated flag is passed on only in the categories branch.
 */
package app.payment.presenter

import app.domain.interactor.CategoryVisibilityChecker
import app.payment.presenter.injection.SearchScreen
import app.resources.core.presentation.presenter.BasePresenter

class SearchCategoriesPresenter(
        private val view: SearchScreen,
        private val searchInteractor: CategoryVisibilityChecker) : BasePresenter() {

    fun shouldShowCategories(animated: Boolean) {
        if (searchInteractor.shouldShowCategories()) {
            view.showCategories(animated)
        } else {
            view.showEmptyView()
        }
    }
}
