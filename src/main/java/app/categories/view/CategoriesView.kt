/*
 * Callbacks through which the categories presenter shows the list, toggles loading and reports
 * errors.
 */
package app.categories.view

import com.calnovo.baseapplication.common.domain.model.CategoryEntity

interface CategoriesView {

    fun showCategories(categories: List<CategoryEntity>)

    fun showLoadingCategories()

    fun onNetworkCategoriesError()

    fun onUnexpectedCategoriesError()

    fun hideLoadingCategories()

}
