/*
 * Wires the categories screen. A mapper and an interactor combining the search API, the newsstand
 * database and that mapper are provided as bindings. The presenter then receives that interactor
 * together with the module's view, a Navigator and dispatchers from the graph.
 */
package app.di.factory

import app.categories.view.CategoriesView
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.CategoriesInteractorImpl
import app.domain.interactor.CategoryRepository
import app.navigation.Navigator
import app.payment.presenter.CategoriesPresenter
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.SearchRepository
import com.calnovo.database_app.mapper.CategoriesMapper
import dagger.Module
import dagger.Provides

/**
 * The categories grid's graph: the newsstand's categories, cached in the database.
 */
@Module
class CategoriesModule(private val view: CategoriesView) {

    /**
     * Provided as its own binding so provideCategoriesInteractor can receive it through a
     * parameter.
     */
    @Provides
    internal fun provideCategoriesMapper(): CategoriesMapper = CategoriesMapper()

    /**
     * Bound as CategoryRepository, the type provideCategoriesPresenter asks for, so the presenter
     * gets this implementation.
     */
    @Provides
    internal fun provideCategoriesInteractor(
        taldevexApiRepository: SearchRepository,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        categoriesMapper: CategoriesMapper
    ): CategoryRepository = CategoriesInteractorImpl(taldevexApiRepository, taldevexDatabaseRepository, categoriesMapper)

    @Provides
    fun provideCategoriesPresenter(
        categoriesInteractor: CategoryRepository,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers
    ): CategoriesPresenter = CategoriesPresenter(view, categoriesInteractor, navigator, coroutineDispatchers)
}
