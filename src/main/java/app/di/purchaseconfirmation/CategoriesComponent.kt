/*
 * Builds the categories grid's presenter and hands it to the fragment through the presenter
 * members injector. On each inject call the categories module makes a new interactor from the
 * application component's backend and database repositories and a mapper derived from the same
 * module. It then makes a presenter from that interactor, a navigator for the fragment module's
 * fragment and the shared coroutine dispatchers. The nested Builder gathers the three inputs, and
 * build() throws IllegalStateException with the message of the first one still unset.
 */
package app.di.purchaseconfirmation

import app.categories.view.CategoriesFragment
import app.categories.view.SecondaryPresenterMembersInjector
import app.di.factory.CategoriesMapperFactory
import app.di.factory.CategoriesModule
import app.di.factory.FragmentModule

/**
 * The categories grid's component, built on the application graph.
 */
class CategoriesComponent private constructor(
    private val applicationComponent: AppComponent,
    private val fragmentModule: FragmentModule,
    private val categoriesModule: CategoriesModule
) : IssueSearchComponent {

    override fun inject(categoriesFragment: CategoriesFragment) {
        // A fresh interactor and presenter are made on every call; only the repositories and
        // dispatchers are shared graph instances.
        val interactor = categoriesModule.provideCategoriesInteractor(
            applicationComponent.taldevexBackendRepository(),
            applicationComponent.taldevexDatabaseRepository(),
            CategoriesMapperFactory.create(categoriesModule).get()
        )
        SecondaryPresenterMembersInjector.injectInjectedPresenter(
            categoriesFragment,
            categoriesModule.provideCategoriesPresenter(
                interactor,
                fragmentModule.provideNavigator(fragmentModule.fragment()),
                applicationComponent.provideCoroutineDispatchers()
            )
        )
    }

    class Builder {
        private var applicationComponent: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var categoriesModule: CategoriesModule? = null

        fun applicationComponent(component: AppComponent) = apply { applicationComponent = component }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun categoriesModule(module: CategoriesModule) = apply { categoriesModule = module }

        fun build() = CategoriesComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(fragmentModule) { "FragmentModule must be set" },
            checkNotNull(categoriesModule) { "CategoriesModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
