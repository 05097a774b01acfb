/*
 * Builds the publication search screen. The module holds a SearchResultsView of Story items and
 * binds the domain SearchRepository to SearchResultsInteractorImpl. SearchItemsPresenter receives
 * only that interactor's searchStories function, together with navigation, analytics, SDK and
 * dispatcher dependencies.
 */
package app.di.factory

import app.core.common.presentation.ui.story.model.Story
import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.SearchRepository
import app.domain.interactor.SearchResultsInteractorImpl
import app.navigation.Navigator
import app.payment.presenter.SearchItemsPresenter
import app.payment.presenter.injection.generic.SearchResultsView
import app.payment.presenter.injection.generic.SearchView2
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

@Module
class PublicationsSearchModule(
    private val view: SearchResultsView<Story>
) {
    /**
     * Two SearchRepository types meet here. The parameter is the API-layer
     * app.taldevex.api.SearchRepository, written out in full, while the return type is the
     * imported app.domain.interactor one.
     */
    @Provides
    fun provideSearchInteractor(
        taldevexApiRepository: app.taldevex.api.SearchRepository,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        configurationRepository: ConfigurationRepository
    ): SearchRepository {
        return SearchResultsInteractorImpl(
            taldevexApiRepository = taldevexApiRepository,
            taldevexDatabaseRepository = taldevexDatabaseRepository,
            configurationRepository = configurationRepository
        )
    }

    @Provides
    fun providePublicationsPresenter(
        searchInteractor: SearchRepository,
        navigator: Navigator,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchView2 {
        // searchInteractor::searchStories is a bound reference, so the presenter calls
        // searchStories on this interactor without holding the whole SearchRepository.
        return SearchItemsPresenter(
            view = view,
            searchItemsMethod = searchInteractor::searchStories,
            navigator = navigator,
            calnovoAnalyticsRepository = calnovoAnalyticsRepository,
            calnovoSdkInteractor = calnovoSdkInteractor,
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
