/*
 * Supplies the splash screen's OnboardingState by passing fifteen values to SplashModule's
 * provider method, which builds a SplashInteractorImpl from them. get pulls one value from each
 * held provider in declaration order and calls the static method, which rejects a null result. The
 * providers are kept rather than their values, so every get asks each of them again. The static
 * method and the Kotlin method take the same parameters in the same order, and the calls here
 * depend on that positional match.
 */
package app.di.factory;

import app.core.payment.domain.interactor.PaymentMatchCountryInteractor;
import app.data.repository.ConfigurationRepository;
import app.database.repository.NewsstandsDatabaseRepository;
import app.database.repository.ProjectConfigurationRepository;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.GuestUserMigrationInteractor;
import app.domain.interactor.IdFormatter;
import app.domain.interactor.OnboardingState;
import app.domain.repository.AppInformationRepository;
import app.resources.repository.ResourcesRepository;
import app.taldevex.api.CalnovoUserApi;
import app.taldevex.api.SearchRepository;
import app.taldevex.api.SettingsRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The splash screen's start-up checks, made on every get call.
 */
public final class SplashInteractorModule implements Provider<OnboardingState> {
    /**
     * The SplashModule whose provideSplashInteractor method builds the result; the same type also
     * backs RemoteIdInteractorModule, SplashPresenterModule and SplashViewModule.
     */
    private final SplashModule module;
    /**
     * Despite its name, this provider yields the API search repository from app.taldevex.api, not
     * the domain SearchRepository that SearchModule provides.
     */
    private final Provider<SearchRepository> taldevexApiRepositoryProvider;
    /**
     * Yields a CalnovoUserApi under the same name the Kotlin parameter uses.
     */
    private final Provider<CalnovoUserApi> authenticationApiRepositoryProvider;
    private final Provider<SettingsRepository> settingsApiRepositoryProvider;
    private final Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider;
    private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    /**
     * Yields an AnalyticsTracker; the name follows the Kotlin parameter rather than the type.
     */
    private final Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;
    private final Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;
    private final Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider;
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;
    private final Provider<GuestUserMigrationInteractor> guestUserMigrationInteractorProvider;
    /**
     * Yields the IdFormatter the interactor uses. RemoteIdInteractorModule is a provider of that
     * type, and its get picks a formatter from configuration on each call.
     */
    private final Provider<IdFormatter> remoteIdInteractorProvider;
    private final Provider<AppInformationRepository> appInformationRepositoryProvider;
    /**
     * The project id stays a boxed Integer here but reaches the Kotlin method as a non-null Int. A
     * null value therefore throws a NullPointerException when the static method unboxes it for
     * that call, before the null-result check.
     */
    private final Provider<Integer> projectIdProvider;

    /**
     * Only stores the providers; nothing is fetched until get, so constructing this class builds
     * no dependency.
     */
    public SplashInteractorModule(SplashModule module,
            Provider<SearchRepository> taldevexApiRepositoryProvider,
            Provider<CalnovoUserApi> authenticationApiRepositoryProvider,
            Provider<SettingsRepository> settingsApiRepositoryProvider,
            Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider,
            Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
            Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider,
            Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider,
            Provider<GuestUserMigrationInteractor> guestUserMigrationInteractorProvider,
            Provider<IdFormatter> remoteIdInteractorProvider,
            Provider<AppInformationRepository> appInformationRepositoryProvider,
            Provider<Integer> projectIdProvider) {
        this.module = module;
        this.taldevexApiRepositoryProvider = taldevexApiRepositoryProvider;
        this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
        this.settingsApiRepositoryProvider = settingsApiRepositoryProvider;
        this.taldevexDatabaseRepositoryProvider = taldevexDatabaseRepositoryProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
        this.paymentMatchCountryInteractorProvider = paymentMatchCountryInteractorProvider;
        this.resourcesRepositoryProvider = resourcesRepositoryProvider;
        this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
        this.remoteIdInteractorProvider = remoteIdInteractorProvider;
        this.appInformationRepositoryProvider = appInformationRepositoryProvider;
        this.projectIdProvider = projectIdProvider;
    }

    /**
     * Static factory taking the same sixteen arguments as the constructor; the order must match,
     * since the call below is positional.
     */
    public static SplashInteractorModule create(SplashModule module,
            Provider<SearchRepository> taldevexApiRepositoryProvider,
            Provider<CalnovoUserApi> authenticationApiRepositoryProvider,
            Provider<SettingsRepository> settingsApiRepositoryProvider,
            Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider,
            Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider,
            Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider,
            Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider,
            Provider<ResourcesRepository> resourcesRepositoryProvider,
            Provider<GuestUserMigrationInteractor> guestUserMigrationInteractorProvider,
            Provider<IdFormatter> remoteIdInteractorProvider,
            Provider<AppInformationRepository> appInformationRepositoryProvider,
            Provider<Integer> projectIdProvider) {
        return new SplashInteractorModule(module, taldevexApiRepositoryProvider, authenticationApiRepositoryProvider, settingsApiRepositoryProvider, taldevexDatabaseRepositoryProvider, calnovoSdkInteractorProvider, userManagerRepositoryProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, projectConfigurationRepositoryProvider, paymentMatchCountryInteractorProvider, resourcesRepositoryProvider, guestUserMigrationInteractorProvider, remoteIdInteractorProvider, appInformationRepositoryProvider, projectIdProvider);
    }

    /**
     * Usable without Provider wrappers when the fifteen dependencies are already at hand; the
     * instance argument supplies the module method.
     */
    public static OnboardingState provideSplashInteractor$app_release(SplashModule instance,
            SearchRepository taldevexApiRepository,
            CalnovoUserApi authenticationApiRepository,
            SettingsRepository settingsApiRepository,
            NewsstandsDatabaseRepository taldevexDatabaseRepository,
            CalnovoSdkInteractor calnovoSdkInteractor,
            UserManagerRepository userManagerRepository,
            ConfigurationRepository configurationRepository,
            AnalyticsTracker calnovoAnalyticsRepository,
            ProjectConfigurationRepository projectConfigurationRepository,
            PaymentMatchCountryInteractor paymentMatchCountryInteractor,
            ResourcesRepository resourcesRepository,
            GuestUserMigrationInteractor guestUserMigrationInteractor,
            IdFormatter remoteIdInteractor,
            AppInformationRepository appInformationRepository,
            Integer projectId) {
        // A null from the module would throw a NullPointerException with this message. The
        // SplashModule method returns a newly constructed SplashInteractorImpl, which cannot be
        // null.
        return Preconditions.checkNotNull(instance.provideSplashInteractor$app_release(taldevexApiRepository, authenticationApiRepository, settingsApiRepository, taldevexDatabaseRepository, calnovoSdkInteractor, userManagerRepository, configurationRepository, calnovoAnalyticsRepository, projectConfigurationRepository, paymentMatchCountryInteractor, resourcesRepository, guestUserMigrationInteractor, remoteIdInteractor, appInformationRepository, projectId),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OnboardingState get() {
        // Java evaluates these get calls left to right, so dependencies are requested in
        // declaration order, from the API search repository to the project id. If one throws, the
        // later providers are not asked and no interactor is made. For example, a failure in
        // remoteIdInteractorProvider leaves appInformationRepositoryProvider and projectIdProvider
        // untouched.
        return provideSplashInteractor$app_release(module, taldevexApiRepositoryProvider.get(), authenticationApiRepositoryProvider.get(), settingsApiRepositoryProvider.get(), taldevexDatabaseRepositoryProvider.get(), calnovoSdkInteractorProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), paymentMatchCountryInteractorProvider.get(), resourcesRepositoryProvider.get(), guestUserMigrationInteractorProvider.get(), remoteIdInteractorProvider.get(), appInformationRepositoryProvider.get(), projectIdProvider.get());
    }
}
