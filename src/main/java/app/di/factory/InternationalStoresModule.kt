/*
 * Provides the change-store presenter around the view captured at construction. The contract from
 * preferences.navigation is imported under the alias InternationalStoresContract. The alias lets
 * it appear in the same file as the app.profile.presenter class of the same simple name, and that
 * class is what the provider returns.
 */
package app.di.factory

import app.domain.interactor.CategoryRepository
import app.domain.interactor.TaldevexInteractor
import app.navigation.Navigator
import app.profile.presenter.InternationalStoresPresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import dagger.Module
import dagger.Provides
import preferences.navigation.NewsstandView
import preferences.navigation.InternationalStoresPresenter as InternationalStoresContract

/**
 * The change-store screen: the newsstands the server offers and the switch to one of them.
 */
@Module
class InternationalStoresModule(private val view: NewsstandView) {

    /**
     * Apart from the view, every argument comes from the graph, including the Navigator and the
     * CategoryRepository.
     */
    @Provides
    internal fun provideInternationalStoresPresenter(
        taldevexInteractor: TaldevexInteractor,
        navigator: Navigator,
        taldevexConverter: TaldevexConverter,
        categoriesInteractor: CategoryRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): InternationalStoresContract = InternationalStoresPresenter(
        view, taldevexInteractor, navigator, taldevexConverter, categoriesInteractor, coroutineDispatchers
    )
}
