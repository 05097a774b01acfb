/*
 * Supplies PaymentProfileMatchCountryInteractor from a PaymentInfoStorageActivityModule. get
 * resolves the UserManagerRepository and hands both to the static helper, which calls the module's
 * provider method and rejects a null result. Since the module builds a new interactor per call, so
 * does each get here.
 */
package app.di.factory;

import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the PaymentProfileMatchCountryInteractor from the user manager on every get call.
 */
public final class PaymentInfoStorageRepositoryFactory implements Provider<PaymentProfileMatchCountryInteractor> {
    private final PaymentInfoStorageActivityModule module;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Both arguments are stored as given; the user manager is not fetched until get.
     */
    public PaymentInfoStorageRepositoryFactory(PaymentInfoStorageActivityModule module,
                                               Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static PaymentInfoStorageRepositoryFactory create(PaymentInfoStorageActivityModule module,
                                                             Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new PaymentInfoStorageRepositoryFactory(module, userManagerRepositoryProvider);
    }

    /**
     * Shares its name with the module method it wraps. A null return from that method becomes a
     * NullPointerException carrying the message below.
     */
    public static PaymentProfileMatchCountryInteractor providePaymentProfileMatchCountryInteractor(
            PaymentInfoStorageActivityModule instance, UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor(userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentProfileMatchCountryInteractor get() {
        return providePaymentProfileMatchCountryInteractor(module, userManagerRepositoryProvider.get());
    }
}
