/*
 * Binds the search presenter for publication results. A SearchItemsPresenter is built around the
 * results view given to the constructor, with the search interactor's searchPublications as its
 * query function.
 */
package app.di.factory

import app.core.base.common.presentation.issue.model.IssueView
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.SearchRepository
import app.navigation.Navigator
import app.payment.presenter.SearchItemsPresenter
import app.payment.presenter.injection.generic.SearchResultsView
import app.payment.presenter.injection.generic.SearchView2
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * Search for publications: the results list of publications, each shown as its latest issue.
 */
@Module
class PublicationResultsModule(private val view: SearchResultsView<IssueView>) {

    /**
     * searchInteractor::searchPublications is a bound reference, so the presenter queries this
     * particular SearchRepository, the one from the domain interactor package. Pointing it at
     * another search method changes which results this screen lists. Unscoped, so each request
     * builds a new presenter.
     */
    @Provides
    fun providePublicationsPresenter(
        searchInteractor: SearchRepository,
        navigator: Navigator,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchView2 = SearchItemsPresenter(
        view = view,
        searchItemsMethod = searchInteractor::searchPublications,
        navigator = navigator,
        calnovoAnalyticsRepository = calnovoAnalyticsRepository,
        calnovoSdkInteractor = calnovoSdkInteractor,
        coroutineDispatchers = coroutineDispatchers
    )
}
