/*
 * Loads the category list into a CategoriesView and forwards category taps to the Navigator.
 * loadCategories shows a loading state, then runs getCategories through BasePresenter.runTask with
 * the injected dispatchers. It hands either the list or the error to the view, and the loading
 * state is hidden on both outcomes.
 */
package app.payment.presenter

import app.categories.view.CategoriesView
import app.common.error.ErrorUtils
import app.domain.interactor.CategoryRepository
import app.navigation.Navigator
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.common.domain.model.CategoryEntity

class CategoriesPresenter(
        private val view: CategoriesView,
        private val categoriesInteractor: CategoryRepository,
        private val navigator: Navigator,
        private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter() {

    fun clickOnCategoryItem(view: Any, position: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(view, position, categoryTitle)
    }

    fun loadCategories() {
        view.showLoadingCategories()
        runTask(
                task = { categoriesInteractor.getCategories() },
                onSuccess = { categories: List<CategoryEntity> ->
                    view.showCategories(categories)
                    view.hideLoadingCategories()
                },
                onError = {
                    when {
                        // Network failures get their own view callback, and any other throwable
                        // falls to the generic error branch.
                        ErrorUtils.isNetworkError(it) -> view.onNetworkCategoriesError()
                        else -> view.onUnexpectedCategoriesError()
                    }
                    view.hideLoadingCategories()
                },
                coroutineDispatchers = coroutineDispatchers
        )
    }
}
