/*
 * Supplies the PartialSignUpPresenter. On every get it resolves the verification interactor, user
 * manager, analytics tracker, authentication configuration and coroutine dispatchers, in that
 * order, and passes them to the stored PartialUserSignUpModule. That module pairs them with the
 * view it was constructed with, so every presenter from one factory reports to the same screen. A
 * null result is turned into a NullPointerException rather than returned.
 */
package app.di.factory;

import app.auth.view.PartialSignUpPresenter;
import app.domain.interactor.AuthenticationConfiguration;
import app.domain.interactor.UserVerificationInteractor;
import app.resources.coroutines.CoroutineDispatchers;
import app.user.repository.UserManagerRepository;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the partial sign-up presenter, with the module called afresh on each get.
 */
public final class PartialSignUpPresenterFactory implements Provider<PartialSignUpPresenter> {
    private final PartialUserSignUpModule module;
    /**
     * When this provider is a PartialSignUpInteractorFactory, each get here also builds a fresh
     * UserVerificationInteractorImpl, since that factory calls its module every time.
     */
    private final Provider<UserVerificationInteractor> interactorProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AuthenticationConfiguration> authenticationConfigurationProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Private, so instances come only from create. The providers are stored untouched, and nothing
     * is resolved until get.
     */
    private PartialSignUpPresenterFactory(PartialUserSignUpModule module, Provider<UserVerificationInteractor> interactorProvider,
                                          Provider<UserManagerRepository> userManagerRepositoryProvider,
                                          Provider<AnalyticsTracker> analyticsProvider,
                                          Provider<AuthenticationConfiguration> authenticationConfigurationProvider,
                                          Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.authenticationConfigurationProvider = authenticationConfigurationProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static PartialSignUpPresenterFactory create(PartialUserSignUpModule module, Provider<UserVerificationInteractor> interactorProvider,
                                                       Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                       Provider<AnalyticsTracker> analyticsProvider,
                                                       Provider<AuthenticationConfiguration> authenticationConfigurationProvider,
                                                       Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new PartialSignUpPresenterFactory(module, interactorProvider, userManagerRepositoryProvider, analyticsProvider,
                authenticationConfigurationProvider, coroutineDispatchersProvider);
    }

    /**
     * The five get calls run left to right before the module method is entered. A provider that
     * throws therefore stops construction before any presenter exists.
     */
    @Override
    public PartialSignUpPresenter get() {
        return Preconditions.checkNotNull(module.providePartialSignUpPresenter$app_release(interactorProvider.get(),
                userManagerRepositoryProvider.get(), analyticsProvider.get(), authenticationConfigurationProvider.get(),
                coroutineDispatchersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
