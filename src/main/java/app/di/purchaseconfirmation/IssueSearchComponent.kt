/*
 * Declares one infix inject method taking a CategoriesFragment.
 */
package app.di.purchaseconfirmation

import app.categories.view.CategoriesFragment

interface IssueSearchComponent {
    infix fun inject(categoriesFragment: CategoriesFragment)
}
