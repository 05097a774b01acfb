/*
 * Creates a new CategoriesFragment with no arguments.
 */
package app.categories.view

fun newInstanceOfCategoriesFragment(): CategoriesFragment {
    return CategoriesFragment()
}
