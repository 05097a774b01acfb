/*
 * Wires one latest-news page with the same interactor and presenter classes as
 * FeaturedArticlesModule. Two things differ: the interactor reads through the ArticleContentApi
 * qualified "NewsRepository", and the presenter gets true as its fourth argument. The view is
 * non-null and there is no tab-strip mode, so both providers always work on a component built with
 * this module.
 */
package app.di.factory

import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.ArticlesInteractor
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.featured.presenter.FeaturedArticlesPagePresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.ArticleContentApi
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesContentView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesView
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The latest news page's graph: one page of the news feed, read through the news repository.
 */
@Module
class LatestNewsModule(private val view: FeaturedArticlesContentView) {

    /**
     * The component must bind ArticleContentApi under exactly this name, or the graph cannot be
     * built. Changing the name changes which source the page reads.
     */
    @Provides
    fun provideArticlesInteractor(
        @Named("NewsRepository") newsRepository: ArticleContentApi,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository
    ): ArticlesInteractor = FeaturedArticlesInteractorImpl(
        newsRepository,
        taldevexDatabaseRepository,
        calnovoAnalyticsRepository,
        configurationRepository,
        resourcesRepository
    )

    /**
     * Identical to FeaturedArticlesModule's page presenter except for the true flag, where that
     * module passes false.
     */
    @Provides
    fun provideFeaturedArticlesView(
        articlesInteractor: ArticlesInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        taldevexConverter: TaldevexConverter,
        coroutineDispatchers: CoroutineDispatchers
    ): FeaturedArticlesView = FeaturedArticlesPagePresenter(
        view, articlesInteractor, calnovoSdkInteractor, true, taldevexConverter, coroutineDispatchers
    )
}
