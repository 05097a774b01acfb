/*
 * Holds an extension that builds the reader SDK interactor for a fragment, plus two components
 * that give the featured articles fragments their presenters. FeaturedArticlesComponent serves
 * both the tab strip fragment and a single tab's page, asking its module for an articles
 * interactor over the articles repository on each inject. LatestNewsComponent serves the same page
 * fragment type but draws articles from the news repository through LatestNewsModule. Both
 * builders need the application graph, a fragment module and their own module, and build throws
 * IllegalStateException for any that is missing.
 */
package app.di.purchaseconfirmation

import androidx.fragment.app.Fragment
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.factory.FeaturedArticlesModule
import app.di.factory.FragmentModule
import app.di.factory.LatestNewsModule
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.review.PlayStoreReviewInteractor
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment2

/**
 * The reader SDK's interactor for a fragment's screen, from the application graph.
 */
internal fun AppComponent.calnovoSdkInteractor(fragment: Fragment): CalnovoSdkInteractor = CalnovoSdkInteractorImpl(
    calnovoSdkRepository(),
    PlayStoreReviewInteractor(fragment.requireActivity(), userManagerRepository()),
    entitlementApiRepository(),
    userManagerRepository(),
    connectivityRepository(),
    LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app())),
    sharingConfigurationRepository(),
    recommendationsRepository(),
    provideCoroutineDispatchers()
)

/**
 * The explore component: the tab strip, or one tab's page of featured articles.
 */
class FeaturedArticlesComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val featuredArticlesModule: FeaturedArticlesModule
) : StoryFragmentComponent, StoryDetailComponent {

    // Called once per inject, so each injection asks the module for its own interactor. That
    // interactor draws on the articles, database, analytics, configuration and resources
    // repositories.
    private fun articlesInteractor() = featuredArticlesModule.provideArticlesInteractor(
        applicationComponent.articlesRepository(),
        applicationComponent.taldevexDatabaseRepository(),
        applicationComponent.calnovoAnalyticsRepository(),
        applicationComponent.configurationRepository(),
        applicationComponent.resourcesRepository()
    )

    // The tab strip needs only the articles interactor and does not use the reader SDK interactor.
    override fun inject(featuredArticlesFragment: FeaturedArticlesFragment) {
        featuredArticlesFragment.featuredArticlesPresenter =
            featuredArticlesModule.provideExploreTabsView(articlesInteractor())
    }

    override fun inject(featuredArticlesFragment: FeaturedArticlesFragment2) {
        // The page presenter also gets the reader SDK interactor for the module's fragment. That
        // interactor reads the fragment's host activity through requireActivity, so the fragment
        // must be attached by now.
        featuredArticlesFragment.featuredArticlesPagePresenter = featuredArticlesModule.provideFeaturedArticlesView(
            articlesInteractor(),
            applicationComponent.calnovoSdkInteractor(fragmentModule.fragment()),
            applicationComponent.provideNewsstandConverter(),
            applicationComponent.provideCoroutineDispatchers()
        )
    }

    class Builder {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var featuredArticlesModule: FeaturedArticlesModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun featuredArticlesModule(module: FeaturedArticlesModule) = apply { featuredArticlesModule = module }
        /**
         * An alias for featuredArticlesModule. Both set the same field, so whichever is called
         * last wins.
         */
        fun featuredArticlesPageModule(module: FeaturedArticlesModule) = featuredArticlesModule(module)

        /**
         * The same build serves whether the component will inject the tab strip or a page.
         */
        fun build() = FeaturedArticlesComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(fragmentModule) { "FragmentModule must be set" },
            checkNotNull(featuredArticlesModule) { "FeaturedArticlesModule must be set" }
        )
    }

    companion object {
        /**
         * JvmStatic exposes builder() as a static method for Java callers.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}

/**
 * The latest news page's component.
 */
class LatestNewsComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val latestNewsModule: LatestNewsModule
) : StoryViewComponent {

    /**
     * Same page fragment as FeaturedArticlesComponent's second inject, but articles come from the
     * news repository and both presenter parts come from LatestNewsModule.
     */
    override fun inject(featuredArticlesFragment: FeaturedArticlesFragment2) {
        val articlesInteractor = latestNewsModule.provideArticlesInteractor(
            applicationComponent.newsRepository(),
            applicationComponent.taldevexDatabaseRepository(),
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.configurationRepository(),
            applicationComponent.resourcesRepository()
        )
        featuredArticlesFragment.featuredArticlesPagePresenter = latestNewsModule.provideFeaturedArticlesView(
            articlesInteractor,
            applicationComponent.calnovoSdkInteractor(fragmentModule.fragment()),
            applicationComponent.provideNewsstandConverter(),
            applicationComponent.provideCoroutineDispatchers()
        )
    }

    /**
     * Setters only store values; a setter called twice keeps the last value.
     */
    class Builder {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var latestNewsModule: LatestNewsModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun latestNewsModule(module: LatestNewsModule) = apply { latestNewsModule = module }

        /**
         * Checks run in order, so the message names the first missing input.
         */
        fun build() = LatestNewsComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(fragmentModule) { "FragmentModule must be set" },
            checkNotNull(latestNewsModule) { "LatestNewsModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
