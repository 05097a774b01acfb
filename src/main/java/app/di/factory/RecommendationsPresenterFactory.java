/*
 * Assembles a BaseIssueListPresenter from AppModule, an IssueRecommendationInteractor, an
 * IssueListContract, the App, a Navigator, coroutine dispatchers and a
 * HomeRefreshServiceConnection. The constructor and create only store the providers. get resolves
 * them and passes the values through the static helper, which calls the module's
 * provideRecommendationsIssueListPresenter$app_release and rejects a null presenter.
 */
package app.di.factory;

import app.App;
import app.core.base.common.presentation.shared.di.module.AppModule;
import app.domain.interactor.IssueRecommendationInteractor;
import app.issue.contract.IssueListContract;
import app.issue.presenter.BaseIssueListPresenter;
import app.navigation.Navigator;
import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an BaseIssueListPresenter through the module method each time get is called. Every call
 * resolves all six dependency providers again and never caches the result, so scoping has to come
 * from whoever wraps this factory.
 */
public final class RecommendationsPresenterFactory implements Provider<BaseIssueListPresenter> {
    private final AppModule module;
    private final Provider<IssueRecommendationInteractor> recommendationsInteractorProvider;
    /**
     * Supplies the IssueListContract passed second; create calls it layoutContractProvider, and it
     * lands in this field by position.
     */
    private final Provider<IssueListContract> issueListContractProvider;
    private final Provider<App> applicationProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider;
    /**
     * HomeRefreshServiceConnection provider; its value goes to the module last, as
     * connectivityServiceConnection.
     */
    private final Provider<HomeRefreshServiceConnection> connectivityServiceConnectionProvider;

    /**
     * Constructor parameters map one to one, in order, onto the fields. Each is a Provider of a
     * different type, so a mismatched order does not compile.
     */
    public RecommendationsPresenterFactory(AppModule module,
                                           Provider<IssueRecommendationInteractor> recommendationsInteractorProvider,
                                           Provider<IssueListContract> issueListContractProvider,
                                           Provider<App> applicationProvider,
                                           Provider<Navigator> navigatorProvider,
                                           Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider,
                                           Provider<HomeRefreshServiceConnection> connectivityServiceConnectionProvider) {
        this.module = module;
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.issueListContractProvider = issueListContractProvider;
        this.applicationProvider = applicationProvider;
        this.navigatorProvider = navigatorProvider;
        this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
        this.connectivityServiceConnectionProvider = connectivityServiceConnectionProvider;
    }

    /**
     * Two parameters have different names from the constructor's:
     * recommendationsIssueListInteractorProvider becomes recommendationsInteractorProvider and
     * layoutContractProvider becomes issueListContractProvider, matched purely by position.
     */
    public static RecommendationsPresenterFactory create(AppModule module,
                                                         Provider<IssueRecommendationInteractor> recommendationsIssueListInteractorProvider,
                                                         Provider<IssueListContract> layoutContractProvider,
                                                         Provider<App> applicationProvider,
                                                         Provider<Navigator> navigatorProvider,
                                                         Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider,
                                                         Provider<HomeRefreshServiceConnection> connectivityServiceConnectionProvider) {
        return new RecommendationsPresenterFactory(module,
                recommendationsIssueListInteractorProvider,
                layoutContractProvider, applicationProvider,
                navigatorProvider,
                readerCoroutineDispatchersProvider,
                connectivityServiceConnectionProvider);
    }

    /**
     * Static variant that takes resolved values; the value from readerCoroutineDispatchersProvider
     * arrives here as coroutinesDispatchers. The module reference is used without a check, so a
     * null instance throws at once.
     */
    public static BaseIssueListPresenter provideRecommendationsIssueListPresenter$app_release(AppModule instance,
                                                                              IssueRecommendationInteractor recommendationsIssueListInteractor,
                                                                              IssueListContract layoutContract,
                                                                              App application, Navigator navigator,
                                                                              CoroutineDispatchers coroutinesDispatchers,
                                                                              HomeRefreshServiceConnection connectivityServiceConnection) {
        // Arguments are forwarded unchanged and in the same order; only the returned presenter is
        // checked, and a null raises a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideRecommendationsIssueListPresenter$app_release(recommendationsIssueListInteractor,
                layoutContract, application, navigator, coroutinesDispatchers, connectivityServiceConnection),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BaseIssueListPresenter get() {
        // Providers are evaluated left to right in the written argument order, the interactor
        // first and the connection last. An exception in one stops the rest, and no presenter is
        // produced.
        return provideRecommendationsIssueListPresenter$app_release(module, recommendationsInteractorProvider.get(),
                issueListContractProvider.get(), applicationProvider.get(), navigatorProvider.get(),
                readerCoroutineDispatchersProvider.get(), connectivityServiceConnectionProvider.get());
    }
}
