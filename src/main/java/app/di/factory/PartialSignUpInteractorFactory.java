/*
 * Supplies the UserVerificationInteractor for partial sign-up. On each get it resolves a
 * SearchRepository and a CalnovoUserApi from their providers and passes them to the stored
 * PartialUserSignUpModule, whose method wraps them in a new UserVerificationInteractorImpl.
 */
package app.di.factory;

import app.domain.interactor.UserVerificationInteractor;
import app.taldevex.api.CalnovoUserApi;
import app.taldevex.api.SearchRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the partial sign-up's user verification from the newsstand and identity APIs.
 */
public final class PartialSignUpInteractorFactory implements Provider<UserVerificationInteractor> {
    private final PartialUserSignUpModule module;
    private final Provider<SearchRepository> taldevexApiRepositoryProvider;
    private final Provider<CalnovoUserApi> authenticationApiRepositoryProvider;

    /**
     * Keeps the providers unresolved, so each dependency is fetched only when get runs.
     */
    public PartialSignUpInteractorFactory(PartialUserSignUpModule module, Provider<SearchRepository> taldevexApiRepositoryProvider,
                                          Provider<CalnovoUserApi> authenticationApiRepositoryProvider) {
        this.module = module;
        this.taldevexApiRepositoryProvider = taldevexApiRepositoryProvider;
        this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    }

    public static PartialSignUpInteractorFactory create(PartialUserSignUpModule module, Provider<SearchRepository> taldevexApiRepositoryProvider,
                                                        Provider<CalnovoUserApi> authenticationApiRepositoryProvider) {
        return new PartialSignUpInteractorFactory(module, taldevexApiRepositoryProvider, authenticationApiRepositoryProvider);
    }

    /**
     * Java evaluates arguments left to right, so the search repository is resolved before the user
     * API. A null interactor from the module becomes a NullPointerException with the given
     * message.
     */
    @Override
    public UserVerificationInteractor get() {
        return Preconditions.checkNotNull(module.providePartialSignUpInteractor$app_release(taldevexApiRepositoryProvider.get(),
                authenticationApiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
