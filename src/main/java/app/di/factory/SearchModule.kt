/*
 * Dagger module for the search tab, built around one of two screens. Each public constructor fills
 * one screen field and leaves the other null, and each screen-dependent provider reads its own
 * field with !!. As a result, the module only serves the bindings for the screen it was built
 * with. The result-list bindings chain together: the search contract and the search repository
 * feed SearchResultsPresenter.
 */
package app.di.factory

import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.CategoryVisibilityChecker
import app.domain.interactor.SearchRepository
import app.domain.interactor.SearchResultsInteractorImpl
import app.payment.presenter.SearchCategoriesPresenter
import app.payment.presenter.SearchResultsPresenter
import app.payment.presenter.injection.SearchScreen
import app.payment.presenter.injection.generic.ItemPresenter
import app.payment.presenter.injection.generic.SearchContract
import app.resources.coroutines.CoroutineDispatchers
import dagger.Module
import dagger.Provides

/**
 * The search tab's graph: built with the search screen, or with the results screen inside it.
 */
@Module
class SearchModule private constructor(
    private val searchScreen: SearchScreen?,
    private val resultsScreen: SearchContract?
) {
    constructor(view: SearchScreen) : this(view, null)

    constructor(view: SearchContract) : this(null, view)

    /**
     * Categories are offered in a newsstand; a single-publisher app has none to show.
     */
    @Provides
    fun provideCategoryVisibilityChecker(configurationRepository: ConfigurationRepository): CategoryVisibilityChecker =
        object : CategoryVisibilityChecker {
            // Configuration is read on every call to shouldShowCategories, not once at provision.
            // For example, isNewsstandDisabled() returning true makes it return false.
            override fun shouldShowCategories() = !configurationRepository.isNewsstandDisabled()
        }

    /**
     * Throws a NullPointerException when the module was built from a SearchContract, since
     * searchScreen is then null.
     */
    @Provides
    fun provideSearchCategoriesPresenter(visibilityChecker: CategoryVisibilityChecker): SearchCategoriesPresenter =
        SearchCategoriesPresenter(searchScreen!!, visibilityChecker)

    /**
     * Throws a NullPointerException when the module was built from a SearchScreen, so
     * provideItemPresenter also fails in that graph.
     */
    @Provides
    internal fun provideSearchContract(): SearchContract = resultsScreen!!

    /**
     * The first parameter is the API's SearchRepository from app.taldevex.api, while the returned
     * type is the domain SearchRepository. The implementation combines the API, the newsstand
     * database and configuration.
     */
    @Provides
    fun provideSearchRepository(
        taldevexApiRepository: app.taldevex.api.SearchRepository,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        configurationRepository: ConfigurationRepository
    ): SearchRepository = SearchResultsInteractorImpl(taldevexApiRepository, taldevexDatabaseRepository, configurationRepository)

    @Provides
    fun provideItemPresenter(
        view: SearchContract,
        searchRepository: SearchRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): ItemPresenter = SearchResultsPresenter(view, searchRepository, coroutineDispatchers)
}
