/*
 * Builds a SubscriptionValidationInteractor on demand from an AccessSubscriptionModule and four
 * repository providers. The static create and the constructor only store the module and providers,
 * so nothing is resolved until get runs. Each get call takes one instance from each provider, in
 * the order entitlement, search, fulfillment, user manager, and passes them through the static
 * helper to the module's provision method. The helper then refuses a null result.
 */
package app.di.factory;

import app.entitlements.validation.subscription.SubscriptionValidationInteractor;
import app.taldevex.api.EntitlementRepository;
import app.taldevex.api.FulfillmentRepository;
import app.taldevex.api.SearchRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a SubscriptionValidationInteractor from four repositories. The field
 * taldevexApiRepositoryProvider holds the SearchRepository provider.
 */
public final class AccessSubscriptionValidationInteractorFactory implements Provider<SubscriptionValidationInteractor> {
    /**
     * Module whose providesAccessSubscriptionValidationInteractor method does the actual
     * construction; the same instance is reused by every get call for the factory's lifetime.
     */
    private final AccessSubscriptionModule module;
    private final Provider<EntitlementRepository> entitlementApiRepositoryProvider;
    private final Provider<SearchRepository> taldevexApiRepositoryProvider;
    private final Provider<FulfillmentRepository> fulfillmentApiRepositoryProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Stores references only; no provider is called here, so every dependency lookup is deferred
     * until get.
     */
    public AccessSubscriptionValidationInteractorFactory(AccessSubscriptionModule module,
                                                         Provider<EntitlementRepository> entitlementApiRepositoryProvider,
                                                         Provider<SearchRepository> taldevexApiRepositoryProvider,
                                                         Provider<FulfillmentRepository> fulfillmentApiRepositoryProvider,
                                                         Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
        this.taldevexApiRepositoryProvider = taldevexApiRepositoryProvider;
        this.fulfillmentApiRepositoryProvider = fulfillmentApiRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static AccessSubscriptionValidationInteractorFactory create(AccessSubscriptionModule module,
                                                                      Provider<EntitlementRepository> entitlementApiRepositoryProvider,
                                                                      Provider<SearchRepository> searchLabInteractorProvider,
                                                                      Provider<FulfillmentRepository> fulfillmentApiRepositoryProvider,
                                                                      Provider<UserManagerRepository> userManagerRepositoryProvider) {
        // The second argument, named searchLabInteractorProvider here, is the SearchRepository
        // provider, and it is stored in taldevexApiRepositoryProvider. The wiring is by
        // position, so the constructor's parameter order must be kept.
        return new AccessSubscriptionValidationInteractorFactory(module,
                entitlementApiRepositoryProvider,
                searchLabInteractorProvider, fulfillmentApiRepositoryProvider,
                userManagerRepositoryProvider);
    }

    /**
     * Static form of the provision that takes already resolved repositories, so a caller can build
     * the interactor without any Provider; the module reference is dereferenced directly, so a
     * null instance throws before the null check on the result.
     */
    public static SubscriptionValidationInteractor providesAccessSubscriptionValidationInteractor(AccessSubscriptionModule instance,
                                                                                                  EntitlementRepository entitlementApiRepository,
                                                                                                  SearchRepository taldevexApiRepository,
                                                                                                  FulfillmentRepository fulfillmentApiRepository,
                                                                                                  UserManagerRepository userManagerRepository) {
        // If the module method returns null, checkNotNull throws a NullPointerException with the
        // message below, so null never reaches the code that asked for the interactor.
        return Preconditions.checkNotNull(instance.providesAccessSubscriptionValidationInteractor(entitlementApiRepository,
                taldevexApiRepository, fulfillmentApiRepository, userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscriptionValidationInteractor get() {
        // Each call resolves all four providers again, from left to right in argument order.
        // Whether the repositories are shared between calls depends on how those providers are
        // scoped, not on this factory. If one provider throws, the providers after it are not
        // called.
        return providesAccessSubscriptionValidationInteractor(module,
                entitlementApiRepositoryProvider.get(),
                taldevexApiRepositoryProvider.get(),
                fulfillmentApiRepositoryProvider.get(),
                userManagerRepositoryProvider.get());
    }
}
