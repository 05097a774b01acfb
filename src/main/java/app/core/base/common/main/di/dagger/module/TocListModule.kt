/*
 * Dagger module for the table of contents screen, made per screen with that screen as its view.
 * Dagger feeds provideView's result and the interactor from provideIssueTocListInteractor into
 * provideTocListPresenter. The SDK interactor, repositories and dispatchers come from elsewhere in
 * the graph.
 */
package app.core.base.common.main.di.dagger.module

import app.core.base.common.main.presentation.issue.TocListPresenter
import app.core.base.common.main.presentation.issue.TocListView
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueTocListInteractor
import app.domain.interactor.IssueTocListInteractorImpl
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.SearchRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The table of contents screen's graph: the screen as view, its interactor and presenter.
 */
@Module
class TocListModule(private val view: TocListView) {

    /**
     * Returns the view given to the constructor, so one module serves exactly one screen.
     */
    @Provides
    internal fun provideView(): TocListView = view

    /**
     * Binds the interactor interface to IssueTocListInteractorImpl, built from the database,
     * search and analytics repositories.
     */
    @Provides
    internal fun provideIssueTocListInteractor(
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        taldevexApiRepository: SearchRepository,
        calnovoAnalyticsRepository: AnalyticsTracker
    ): IssueTocListInteractor =
        IssueTocListInteractorImpl(taldevexDatabaseRepository, taldevexApiRepository, calnovoAnalyticsRepository)

    @Provides
    internal fun provideTocListPresenter(
        view: TocListView,
        issueTocListInteractor: IssueTocListInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): TocListPresenter = TocListPresenter(view, issueTocListInteractor, calnovoSdkInteractor, calnovoCoroutineDispatchers)
}
