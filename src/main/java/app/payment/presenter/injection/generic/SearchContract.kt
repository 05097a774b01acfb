package app.payment.presenter.injection.generic

/**
 * The search results screen: which result lists it shows, and how many results each holds.
 */
interface SearchContract {

    val publicationResults: Int

    val storiesResults: Int

    fun showOnlyPublications()

    fun showOnlyArticles()

    fun showAllScreens()

    fun showNoResultsFound()

    fun showResultsFound()
}
