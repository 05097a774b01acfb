/*
 * Wires the explore screen in one of two modes: the tab strip, or a single tab's page of featured
 * articles. The private constructor stores both views as nullable, and each public constructor
 * fills exactly one of them. A module instance can therefore serve only one of the two presenters.
 * Both presenters take the ArticlesInteractor provided here, which reads articles through the
 * ArticleContentApi qualified "ArticlesRepository".
 */
package app.di.factory

import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.ArticlesInteractor
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.featured.presenter.ArticlesTabPresenter
import app.featured.presenter.FeaturedArticlesPagePresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.ArticleContentApi
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.story.view.ExploreTabsView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesContentView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesRenderer
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The explore graph: built with the tab strip screen, or with one tab's page of featured articles.
 */
@Module
class FeaturedArticlesModule private constructor(
    private val tabsView: FeaturedArticlesRenderer?,
    private val pageView: FeaturedArticlesContentView?
) {
    /**
     * Tab-strip mode leaves pageView null, so only provideExploreTabsView can succeed on a
     * component built this way.
     */
    constructor(view: FeaturedArticlesRenderer) : this(view, null)

    /**
     * Page mode leaves tabsView null, so asking this module for ExploreTabsView throws
     * NullPointerException at tabsView!!.
     */
    constructor(view: FeaturedArticlesContentView) : this(null, view)

    @Provides
    fun provideArticlesInteractor(
        @Named("ArticlesRepository") articlesRepository: ArticleContentApi,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository
    ): ArticlesInteractor = FeaturedArticlesInteractorImpl(
        articlesRepository,
        taldevexDatabaseRepository,
        calnovoAnalyticsRepository,
        configurationRepository,
        resourcesRepository
    )

    /**
     * The presenter is bound under the view-side type ExploreTabsView. The !! throws if the module
     * was built with the page constructor.
     */
    @Provides
    fun provideExploreTabsView(featuredArticlesInteractor: ArticlesInteractor): ExploreTabsView =
        ArticlesTabPresenter(tabsView!!, featuredArticlesInteractor)

    /**
     * false is the fourth argument here, where LatestNewsModule passes true for the same presenter
     * class. The !! throws if the module was built with the tab-strip constructor.
     */
    @Provides
    fun provideFeaturedArticlesView(
        featuredArticlesInteractor: ArticlesInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        taldevexConverter: TaldevexConverter,
        coroutineDispatchers: CoroutineDispatchers
    ): FeaturedArticlesView = FeaturedArticlesPagePresenter(
        pageView!!, featuredArticlesInteractor, calnovoSdkInteractor, false, taldevexConverter, coroutineDispatchers
    )
}
