/*
 * Provides the reader SDK interactor for a fragment-scoped graph by constructing
 * CalnovoSdkInteractorImpl directly from nine dependency providers on every get. Unlike the
 * activity variant, it keeps no module and calls the constructor itself, so there is no null check
 * on the result. Every get resolves each provider again and returns a new interactor.
 */
package app.di.factory;

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CalnovoSdkInteractorImpl;
import app.domain.repository.sdk.SdkRepository;
import app.recommendations.RecommendationsRepository;
import app.resources.coroutines.CoroutineDispatchers;
import app.review.ReviewInteractor;
import app.sharing.configuration.SharingConfigurationRepository;
import app.taldevex.api.EntitlementRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import javax.inject.Provider;

/**
 * The reader SDK's interactor for a fragment's screen.
 */
public final class CalnovoSdkInteractorModule2 implements Provider<CalnovoSdkInteractor> {
    /**
     * Field order follows the module-style parameter list, not the constructor's, so get reorders
     * them when building.
     */
    private final Provider<SdkRepository> sdkProvider;
    private final Provider<EntitlementRepository> entitlementProvider;
    private final Provider<UserManagerRepository> userProvider;
    private final Provider<ConnectivityRepository> connectivityProvider;
    private final Provider<ReviewInteractor> reviewProvider;
    private final Provider<LauncherShortcutsInteractor> shortcutsProvider;
    private final Provider<SharingConfigurationRepository> sharingProvider;
    private final Provider<RecommendationsRepository> recommendationsProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    /**
     * Only stores the providers; none is called until get.
     */
    public CalnovoSdkInteractorModule2(Provider<SdkRepository> sdkProvider,
            Provider<EntitlementRepository> entitlementProvider, Provider<UserManagerRepository> userProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<ReviewInteractor> reviewProvider,
            Provider<LauncherShortcutsInteractor> shortcutsProvider,
            Provider<SharingConfigurationRepository> sharingProvider,
            Provider<RecommendationsRepository> recommendationsProvider,
            Provider<CoroutineDispatchers> dispatchersProvider) {
        this.sdkProvider = sdkProvider;
        this.entitlementProvider = entitlementProvider;
        this.userProvider = userProvider;
        this.connectivityProvider = connectivityProvider;
        this.reviewProvider = reviewProvider;
        this.shortcutsProvider = shortcutsProvider;
        this.sharingProvider = sharingProvider;
        this.recommendationsProvider = recommendationsProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Forwards the nine providers, in the same order, to the constructor.
     */
    public static CalnovoSdkInteractorModule2 create(FragmentModule module, Provider<SdkRepository> sdkProvider,
            Provider<EntitlementRepository> entitlementProvider, Provider<UserManagerRepository> userProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<ReviewInteractor> reviewProvider,
            Provider<LauncherShortcutsInteractor> shortcutsProvider,
            Provider<SharingConfigurationRepository> sharingProvider,
            Provider<RecommendationsRepository> recommendationsProvider,
            Provider<CoroutineDispatchers> dispatchersProvider) {
        return new CalnovoSdkInteractorModule2(sdkProvider, entitlementProvider, userProvider, connectivityProvider,
                reviewProvider, shortcutsProvider, sharingProvider, recommendationsProvider, dispatchersProvider);
    }

    @Override
    public CalnovoSdkInteractor get() {
        // The constructor's order is SDK, review, entitlement, user, connectivity, shortcuts,
        // sharing, recommendations, dispatchers. The review interactor therefore goes second here
        // even though it is the fifth field, matching how ActivityModule2 calls the same
        // constructor, so both variants build the object from the same inputs in the same slots.
        return new CalnovoSdkInteractorImpl(sdkProvider.get(), reviewProvider.get(), entitlementProvider.get(),
                userProvider.get(), connectivityProvider.get(), shortcutsProvider.get(), sharingProvider.get(),
                recommendationsProvider.get(), dispatchersProvider.get());
    }
}
