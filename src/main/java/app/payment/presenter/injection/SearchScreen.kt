package app.payment.presenter.injection

/**
 * The search tab as its presenter drives it: categories while nothing is searched, else the empty
 * view.
 */
interface SearchScreen {

    fun showCategories(clearFocus: Boolean)

    fun showEmptyView()

    fun trackScreen(vararg params: String)
}
