/*
 * Supplies PaymentMatchCountryInteractor by forwarding to
 * PaymentMatchCountryInteractorActivityModule. get resolves the search repository, the profile
 * interactor and the user manager, and the static helper then calls the module and refuses a null
 * result. When the profile interactor provider is a PaymentInfoStorageRepositoryFactory, every get
 * here also builds a new PaymentProfileMatchCountryInteractor, since that factory calls its module
 * each time. No state is kept between calls beyond the module and the three providers.
 */
package app.di.factory;

import app.core.payment.domain.interactor.PaymentMatchCountryInteractor;
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor;
import app.taldevex.api.SearchRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the PaymentMatchCountryInteractor on every get call; the three providers are resolved in
 * parameter order.
 */
public final class PaymentMatchCountryInteractorFactory implements Provider<PaymentMatchCountryInteractor> {
    private final PaymentMatchCountryInteractorActivityModule module;
    private final Provider<SearchRepository> taldevexApiRepositoryProvider;
    private final Provider<PaymentProfileMatchCountryInteractor> paymentInfoStorageInteractorProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Fields are assigned as passed; a null provider is not checked here and fails only when get
     * dereferences it.
     */
    public PaymentMatchCountryInteractorFactory(PaymentMatchCountryInteractorActivityModule module,
                                                Provider<SearchRepository> taldevexApiRepositoryProvider,
                                                Provider<PaymentProfileMatchCountryInteractor> paymentInfoStorageInteractorProvider,
                                                Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.taldevexApiRepositoryProvider = taldevexApiRepositoryProvider;
        this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static PaymentMatchCountryInteractorFactory create(PaymentMatchCountryInteractorActivityModule module,
                                                              Provider<SearchRepository> taldevexApiRepositoryProvider,
                                                              Provider<PaymentProfileMatchCountryInteractor> paymentInfoStorageInteractorProvider,
                                                              Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new PaymentMatchCountryInteractorFactory(module, taldevexApiRepositoryProvider,
                paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
    }

    /**
     * Can be called without constructing the factory. A null from the module's method becomes a
     * NullPointerException with the message below.
     */
    public static PaymentMatchCountryInteractor providePaymentProfileMatchCountryInteractor(
            PaymentMatchCountryInteractorActivityModule instance, SearchRepository taldevexApiRepository,
            PaymentProfileMatchCountryInteractor paymentInfoStorageInteractor,
            UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor(taldevexApiRepository,
                        paymentInfoStorageInteractor, userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each provider's get runs once per call, so a provider that builds on demand yields new
     * dependencies for every interactor.
     */
    @Override
    public PaymentMatchCountryInteractor get() {
        return providePaymentProfileMatchCountryInteractor(module, taldevexApiRepositoryProvider.get(),
                paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get());
    }
}
