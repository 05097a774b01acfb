/*
 * Wires presenters into the search screen, its result items, and the publications and stories
 * result lists. build() requires only the app graph; the four modules are optional. Each inject
 * method asserts non-null only on the modules it uses, so a missing module shows up as a
 * NullPointerException when that screen is injected, not at build time. A new search results
 * interactor is assembled for each item and list injection from the app graph's backend, database
 * and configuration repositories. The publications and stories lists take the same five inputs and
 * differ only in which module builds their presenter.
 */
package app.di.purchaseconfirmation

import app.di.factory.FragmentModule
import app.di.factory.PublicationResultsModule
import app.di.factory.PublicationsSearchModule
import app.di.factory.SearchModule
import app.domain.interactor.SearchResultsInteractorImpl
import app.payment.presenter.injection.PrimaryPresenterMembersInjector
import app.payment.presenter.injection.SearchFragment
import app.payment.presenter.injection.generic.GenericPresenterMembersInjector
import app.payment.presenter.injection.generic.ItemPresenterMembersInjector
import app.payment.presenter.injection.generic.ItemView
import app.payment.presenter.injection.generic.PublicationsResultsFragment
import app.payment.presenter.injection.generic.StoriesResultsFragment

/**
 * The search tab's component: the search screen and its results screen (SearchModule), and the
 * two result lists (PublicationResultsModule, PublicationsSearchModule for stories).
 */
class SearchComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule?,
    private val searchModule: SearchModule?,
    private val publicationResultsModule: PublicationResultsModule?,
    private val storyResultsModule: PublicationsSearchModule?
) {
    /**
     * Builds a new interactor on each call from three app-graph repositories. Nothing caches it,
     * so every presenter that receives one gets its own instance.
     */
    private fun searchInteractor() = SearchResultsInteractorImpl(
        applicationComponent.taldevexBackendRepository(),
        applicationComponent.taldevexDatabaseRepository(),
        applicationComponent.configurationRepository()
    )

    /**
     * Needs searchModule only. The categories presenter receives a visibility checker that the
     * same module builds from the configuration repository.
     */
    fun inject(searchFragment: SearchFragment) {
        val module = searchModule!!
        PrimaryPresenterMembersInjector.injectInjectedPresenter(
            searchFragment,
            module.provideSearchCategoriesPresenter(module.provideCategoryVisibilityChecker(applicationComponent.configurationRepository()))
        )
    }

    /**
     * Needs searchModule only. The item presenter receives the module's search contract, a new
     * search interactor and the app's coroutine dispatchers.
     */
    fun inject(itemView: ItemView) {
        val module = searchModule!!
        ItemPresenterMembersInjector.injectPresenter(
            itemView,
            module.provideItemPresenter(module.provideSearchContract(), searchInteractor(), applicationComponent.provideCoroutineDispatchers())
        )
    }

    /**
     * Needs both publicationResultsModule and fragmentModule. The navigator and the SDK interactor
     * are both built around the fragment held by fragmentModule, not around the fragment being
     * injected.
     */
    fun inject(fragment: PublicationsResultsFragment) {
        GenericPresenterMembersInjector.injectPresenter(
            fragment,
            publicationResultsModule!!.providePublicationsPresenter(
                searchInteractor(),
                fragmentModule!!.provideNavigator(fragmentModule.fragment()),
                applicationComponent.calnovoAnalyticsRepository(),
                applicationComponent.calnovoSdkInteractor(fragmentModule.fragment()),
                applicationComponent.provideCoroutineDispatchers()
            )
        )
    }

    /**
     * Identical to the publications case except for the module that builds the presenter. That
     * module is the one set through publicationsSearchModule(), stored as storyResultsModule.
     */
    fun inject(fragment: StoriesResultsFragment) {
        GenericPresenterMembersInjector.injectPresenter(
            fragment,
            storyResultsModule!!.providePublicationsPresenter(
                searchInteractor(),
                fragmentModule!!.provideNavigator(fragmentModule.fragment()),
                applicationComponent.calnovoAnalyticsRepository(),
                applicationComponent.calnovoSdkInteractor(fragmentModule.fragment()),
                applicationComponent.provideCoroutineDispatchers()
            )
        )
    }

    class Builder {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var searchModule: SearchModule? = null
        private var publicationResultsModule: PublicationResultsModule? = null
        private var storyResultsModule: PublicationsSearchModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun searchModule(module: SearchModule) = apply { searchModule = module }
        fun publicationResultsModule(module: PublicationResultsModule) = apply { publicationResultsModule = module }
        /**
         * The setter named publicationsSearchModule fills storyResultsModule, which is the module
         * used for StoriesResultsFragment.
         */
        fun publicationsSearchModule(module: PublicationsSearchModule) = apply { storyResultsModule = module }

        /**
         * Only the app graph is checked, and a missing one throws IllegalStateException with the
         * given message. Unset modules are passed on as null and fail only when a screen that
         * needs them is injected.
         */
        fun build() = SearchComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            fragmentModule, searchModule, publicationResultsModule, storyResultsModule
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
