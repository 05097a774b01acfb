/*
 * Declares a single yes-or-no query on whether categories should be shown.
 */
package app.domain.interactor

interface CategoryVisibilityChecker {

    fun shouldShowCategories(): Boolean
}
