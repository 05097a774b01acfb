/*
 * Supplies GuestUserMigrationInteractor by calling GuestUserMigrationModule's provider method. The
 * five dependencies are held as Providers and resolved only inside get(), once each per call. So
 * whether two calls share instances depends on how each dependency is scoped. The static provide
 * method lets a caller that already holds the dependencies invoke the module directly, with the
 * same null check.
 */
package app.di.factory;

import app.data.repository.ConfigurationRepository;
import app.domain.interactor.GuestUserMigrationInteractor;
import app.taldevex.api.CalnovoUserApi;
import app.user.repository.UserManagerRepository;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The guest user migration interactor.
 */
public final class GuestUserMigrationInteractorModule implements Provider<GuestUserMigrationInteractor> {
    /**
     * The module instance whose provide method constructs the interactor.
     */
    private final GuestUserMigrationModule module;
    /**
     * This and the following Provider fields are each called exactly once per get().
     */
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<CalnovoUserApi> authenticationApiRepositoryProvider;
    private final Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;
    private final Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider;

    /**
     * Only stores its arguments and calls no Provider, so constructing this object creates no
     * dependencies.
     */
    public GuestUserMigrationInteractorModule(GuestUserMigrationModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<CalnovoUserApi> authenticationApiRepositoryProvider,
            Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
            Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.contentOwnerMigrationRepositoryProvider = contentOwnerMigrationRepositoryProvider;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static GuestUserMigrationInteractorModule create(GuestUserMigrationModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<CalnovoUserApi> authenticationApiRepositoryProvider,
            Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
            Provider<ContentOwnerMigrationRepository> contentOwnerMigrationRepositoryProvider) {
        return new GuestUserMigrationInteractorModule(module, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationApiRepositoryProvider, calnovoAnalyticsRepositoryProvider, contentOwnerMigrationRepositoryProvider);
    }

    /**
     * Hands the arguments to the module in its declared parameter order, and rejects a null
     * result.
     */
    public static GuestUserMigrationInteractor provideGuestUserMigrationInteractor$app_release(GuestUserMigrationModule instance,
            UserManagerRepository userManagerRepository,
            ConfigurationRepository configurationRepository,
            CalnovoUserApi authenticationApiRepository,
            AnalyticsTracker calnovoAnalyticsRepository,
            ContentOwnerMigrationRepository contentOwnerMigrationRepository) {
        // checkNotNull throws NullPointerException with this message if the module method returns
        // null.
        return Preconditions.checkNotNull(instance.provideGuestUserMigrationInteractor$app_release(userManagerRepository, configurationRepository, authenticationApiRepository, calnovoAnalyticsRepository, contentOwnerMigrationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GuestUserMigrationInteractor get() {
        // Java evaluates the five get() calls left to right before the module method runs. A
        // provider that throws therefore stops the call before any interactor is built.
        return provideGuestUserMigrationInteractor$app_release(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), contentOwnerMigrationRepositoryProvider.get());
    }
}
