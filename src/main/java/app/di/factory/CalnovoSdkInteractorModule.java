/*
 * Adapts ActivityModule2's reader SDK provider method to a javax.inject Provider. On get, it pulls
 * one value from each of nine dependency providers and passes them, with the module, to the static
 * method. That method calls the module's provider and throws NullPointerException if it returns
 * null. Each get therefore returns whatever the module builds on that call; for ActivityModule2
 * that is a new CalnovoSdkInteractorImpl, and the call also triggers fresh get calls on every
 * dependency provider.
 */
package app.di.factory;

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.repository.sdk.SdkRepository;
import app.recommendations.RecommendationsRepository;
import app.resources.coroutines.CoroutineDispatchers;
import app.review.ReviewInteractor;
import app.sharing.configuration.SharingConfigurationRepository;
import app.taldevex.api.EntitlementRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The reader SDK's interactor for the component's activity, made on every get call.
 */
public final class CalnovoSdkInteractorModule implements Provider<CalnovoSdkInteractor> {
    /**
     * Kept because the provider method being adapted is an instance method of this module.
     */
    private final ActivityModule2 module;
    /**
     * The nine dependency providers are called only inside get, and their order here matches the
     * module method's parameters.
     */
    private final Provider<SdkRepository> calnovoSdkRepositoryProvider;
    private final Provider<EntitlementRepository> entitlementApiRepositoryProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private final Provider<ReviewInteractor> reviewInteractorProvider;
    private final Provider<LauncherShortcutsInteractor> launcherShortcutsInteractorProvider;
    private final Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider;
    private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Stores the module and providers without calling any of them.
     */
    public CalnovoSdkInteractorModule(ActivityModule2 module,
            Provider<SdkRepository> calnovoSdkRepositoryProvider,
            Provider<EntitlementRepository> entitlementApiRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<ReviewInteractor> reviewInteractorProvider,
            Provider<LauncherShortcutsInteractor> launcherShortcutsInteractorProvider,
            Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider,
            Provider<RecommendationsRepository> recommendationsRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
        this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.reviewInteractorProvider = reviewInteractorProvider;
        this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
        this.sharingConfigurationRepositoryProvider = sharingConfigurationRepositoryProvider;
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Static factory that forwards all ten arguments to the constructor unchanged and in order.
     */
    public static CalnovoSdkInteractorModule create(ActivityModule2 module,
            Provider<SdkRepository> calnovoSdkRepositoryProvider,
            Provider<EntitlementRepository> entitlementApiRepositoryProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<ReviewInteractor> reviewInteractorProvider,
            Provider<LauncherShortcutsInteractor> launcherShortcutsInteractorProvider,
            Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider,
            Provider<RecommendationsRepository> recommendationsRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new CalnovoSdkInteractorModule(module, calnovoSdkRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, connectivityRepositoryProvider, reviewInteractorProvider, launcherShortcutsInteractorProvider, sharingConfigurationRepositoryProvider, recommendationsRepositoryProvider, coroutineDispatchersProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies build the interactor without any
     * Provider. The arguments must follow the module method's order: SDK repository, entitlement,
     * user manager, connectivity, review, shortcuts, sharing, recommendations, dispatchers.
     */
    public static CalnovoSdkInteractor provideCalnovoSdkInteractor$app_release(ActivityModule2 instance,
            SdkRepository calnovoSdkRepository,
            EntitlementRepository entitlementApiRepository,
            UserManagerRepository userManagerRepository,
            ConnectivityRepository connectivityRepository,
            ReviewInteractor reviewInteractor,
            LauncherShortcutsInteractor launcherShortcutsInteractor,
            SharingConfigurationRepository sharingConfigurationRepository,
            RecommendationsRepository recommendationsRepository,
            CoroutineDispatchers coroutineDispatchers) {
        // Passes the values in the module's order; the module itself reorders them for
        // CalnovoSdkInteractorImpl, which takes the review interactor second.
        return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(calnovoSdkRepository, entitlementApiRepository, userManagerRepository, connectivityRepository, reviewInteractor, launcherShortcutsInteractor, sharingConfigurationRepository, recommendationsRepository, coroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CalnovoSdkInteractor get() {
        // Java evaluates these arguments left to right, so the nine providers' get methods run
        // once each, in parameter order, before the module is invoked.
        return provideCalnovoSdkInteractor$app_release(module, calnovoSdkRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), connectivityRepositoryProvider.get(), reviewInteractorProvider.get(), launcherShortcutsInteractorProvider.get(), sharingConfigurationRepositoryProvider.get(), recommendationsRepositoryProvider.get(), coroutineDispatchersProvider.get());
    }
}
