/*
 * Wires the application graph in the constructor as providers that call one another's get(), so an
 * instance is built only when first reached. The real build order follows the dependency chain,
 * not the field order. Most accessors below just read one provider; the id getters instead read
 * integer resources on each call, and the two base-component getters and the settings-items getter
 * return lambdas. Injecting the application reaches the start-up chain: the application presenter
 * pulls in the start-up interactor, which pulls in the reader SDK contract, archive interactor,
 * library sync, session and sharing feature.
 */
package app.di.purchaseconfirmation;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter;
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection;
import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter;
import com.calnovo.baseapplication.common.domain.repository.time.TimeRepository;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter;
import com.calnovo.sdk.data.repository.UserRepositoryImpl;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import analytics.di.AnalyticsModule;
import app.App;
import app.activity.base.BaseActivity;
import app.configuration.di.ConfigurationBaseComponent;
import app.core.client.common.data.formatter.Auth0RemoteIdFormatter;
import app.core.client.common.data.formatter.GigyaRemoteIdFormatter;
import app.core.client.common.data.formatter.UnknownRemoteIdFormatter;
import app.data.repository.ConfigurationRepository;
import app.data.repository.RegionsRepository;
import app.data.repository.RegionsRepositoryImpl;
import app.data.repository.sdk.SdkRepositoryImpl;
import app.database.helper.DatabaseHelper2;
import app.database.repository.AuthenticationDatabaseRepository;
import app.database.repository.NewsstandsDatabaseRepository;
import app.database.repository.ProjectConfigurationRepository;
import app.di.factory.DatabaseModule;
import app.di.factory.RepositoryModule;
import app.di.module.ApplicationModule;
import app.domain.interactor.AnalyticsTracker;
import app.domain.interactor.AnalyticsTrackerImpl;
import app.domain.interactor.AppSession;
import app.domain.interactor.ArchiveInteractorImpl;
import app.domain.interactor.ArchiveSyncInteractor;
import app.domain.interactor.AuthenticationConfiguration;
import app.domain.interactor.AuthenticationConfigurationImpl;
import app.domain.interactor.ErrorLogRepository;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.SettingItemsProvider;
import app.domain.interactor.SignUpAnalyticsTracker;
import app.domain.interactor.archive.ReflectionManager;
import app.domain.repository.AppInformationRepository;
import app.domain.repository.library.LibraryConfigurationRepository;
import app.domain.repository.local.ThirdPartyLicenseRepository;
import app.domain.repository.reader.ReaderConfigRepository;
import app.domain.repository.sdk.SdkRepository;
import app.domain.repository.sync.SyncLibraryServiceRepository;
import app.initialization.interactor.InitializationInteractor;
import app.initialization.repository.ReaderSdkContract;
import app.librarysync.LibrarySyncManager;
import app.mobile.core.common.presentation.notification.manager.PushNotificationManager;
import app.payments.domain.interactor.PaymentMethodsInteractor;
import app.recommendation.data.GravityRecommendationRepository;
import app.recommendations.RecommendationsRepository;
import app.resources.AndroidResourceBaseComponent;
import app.resources.coroutines.CoroutineDispatchers;
import app.resources.logger.repository.LoggerRepository;
import app.resources.logger.repository.LoggerRepositoryImpl;
import app.resources.repository.ResourcesRepository;
import app.sharing.SharingFeature;
import app.sharing.SharingFeatureImpl;
import app.sharing.configuration.SharingConfigurationRepository;
import app.shared.configuration.di.ConfigurationModule;
import app.shared.mobile.common.core.di.application.module.AndroidResourcesModule;
import app.shared.mobile.common.core.di.application.module.PushNotificationModule;
import app.shared.mobile.initialization.presentation.presenter.ApplicationPresenter;
import app.taldevex.api.ArchiveNetworkRepositoryImpl;
import app.taldevex.api.ArticleContentApi;
import app.taldevex.api.Auth0SignInRepository;
import app.taldevex.api.CalnovoUserApi;
import app.taldevex.api.CommerceApiRepository;
import app.taldevex.api.EntitlementRepository;
import app.taldevex.api.FulfillmentRepository;
import app.taldevex.api.GigyaSignInRepository;
import app.taldevex.api.RetrofitAdapter;
import app.taldevex.api.SearchRepository;
import app.taldevex.api.SettingsRepository;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph. The four modules the application passes provide the application, its
 * resources, configuration, notices and start-up presenter; the repository and database modules
 * and the implementations the tree holds provide the rest. Every binding is made once, on first
 * use, and shared by all the components built on this one.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The application object comes from the push-notification module; many providers below read
     * it, so any binding that needs a context builds it first if it is not built yet.
     */
    private final Provider<App> appProvider;
    /**
     * This is the only provider not wrapped in DoubleCheck: each get() calls the resources module
     * again, and within this graph only the push-notification manager reads it.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;
    private final Provider<RegionsRepository> regionsRepositoryProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<LoggerRepository> loggerRepositoryProvider;
    private final Provider<ErrorReporter> errorReporterProvider;
    private final Provider<RetrofitAdapter> retrofitAdapterProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<CalnovoUserApi> calnovoUserApiProvider;
    private final Provider<Auth0SignInRepository> auth0SignInRepositoryProvider;
    private final Provider<GigyaSignInRepository> gigyaSignInRepositoryProvider;
    private final Provider<FulfillmentRepository> fulfillmentRepositoryProvider;
    private final Provider<CommerceApiRepository> commerceApiRepositoryProvider;
    private final Provider<EntitlementRepository> entitlementRepositoryProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    /**
     * Two bindings share this type and are told apart only by accessor: articles sit on the search
     * repository, news directly on the HTTP adapter.
     */
    private final Provider<ArticleContentApi> articlesRepositoryProvider;
    private final Provider<ArticleContentApi> newsRepositoryProvider;
    private final Provider<DatabaseHelper2> databaseHelperProvider;
    private final Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;
    private final Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;
    private final Provider<NewsstandDatabaseConverter> newsstandDatabaseConverterProvider;
    private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;
    /**
     * The name is fully qualified because the app's own AnalyticsTracker is imported; this one is
     * the analytics package's repository, exposed as calnovoAnalyticsRepository.
     */
    private final Provider<com.calnovo.analytics.domain.repository.AnalyticsTracker> analyticsRepositoryProvider;
    private final Provider<AnalyticsTracker> trackingInteractorProvider;
    private final Provider<ReflectionManager> reflectionManagerProvider;
    /**
     * Exposed through provideAnalyticsTrackerManager and built by AnalyticsTrackerImpl; the
     * start-up interactor gets the same instance.
     */
    private final Provider<AppSession> appSessionProvider;
    private final Provider<ArchiveSyncInteractor> archiveInteractorProvider;
    private final Provider<AuthenticationConfiguration> authenticationConfigurationProvider;
    private final Provider<SdkRepository> sdkRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ReaderConfigRepository> readerConfigRepositoryProvider;
    private final Provider<LibraryConfigurationRepository> libraryConfigurationRepositoryProvider;
    private final Provider<ThirdPartyLicenseRepository> thirdPartyLicenseRepositoryProvider;
    private final Provider<TimeRepository> timeRepositoryProvider;
    private final Provider<AppInformationRepository> appInformationRepositoryProvider;
    private final Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
    private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;
    private final Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider;
    private final Provider<SharingFeature> sharingFeatureProvider;
    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private final Provider<HomeRefreshServiceConnection> homeRefreshServiceConnectionProvider;
    private final Provider<TaldevexConverter> taldevexConverterProvider;
    private final Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider;
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;
    private final Provider<FhRemoteIdFormatter> fhRemoteIdFormatterProvider;
    private final Provider<GigyaRemoteIdFormatter> gigyaRemoteIdFormatterProvider;
    private final Provider<Auth0RemoteIdFormatter> auth0RemoteIdFormatterProvider;
    private final Provider<UnknownRemoteIdFormatter> unknownRemoteIdFormatterProvider;
    private final Provider<ReaderSdkContract> readerSdkContractProvider;
    private final Provider<InitializationInteractor> initializationInteractorProvider;
    private final Provider<ApplicationPresenter> applicationPresenterProvider;

    /**
     * The constructor only assigns providers, and no module method runs until a get(). By Java's
     * definite-assignment rule for blank final fields, a lambda may name only provider fields
     * assigned above it, so a new binding goes below every field it reads.
     */
    private DaggerAppComponent(final PushNotificationModule pushNotificationModule,
            final ApplicationModule applicationModule, final ConfigurationModule configurationModule,
            final AndroidResourcesModule androidResourcesModule) {
        // The repository and database modules take no arguments and are made here, so callers
        // cannot supply their own; the lambdas below capture these locals.
        final RepositoryModule repositoryModule = new RepositoryModule();
        final DatabaseModule databaseModule = new DatabaseModule();
        // DoubleCheck.provider memoizes the first get() with double-checked locking, so concurrent
        // first calls still yield one instance, kept for this graph's lifetime.
        appProvider = DoubleCheck.provider(pushNotificationModule::provideApplication$app_release);
        resourcesProvider = androidResourcesModule::provideResources$app_release;
        // Reading the configuration for the first time also builds the application, if nothing has
        // yet.
        configurationRepositoryProvider = DoubleCheck.provider(() ->
                configurationModule.provideConfigurationRepository$app_release(appProvider.get()));
        resourcesRepositoryProvider = DoubleCheck.provider(androidResourcesModule::provideResourcesRepository$app_release);
        // The user manager feeds the tracker, session, archive, user, recommendations, reader SDK
        // and start-up bindings, so one instance is shared across all of them.
        userManagerRepositoryProvider = DoubleCheck.provider(() -> new UserManagerRepository(appProvider.get()));
        regionsRepositoryProvider = DoubleCheck.provider(() -> new RegionsRepositoryImpl(appProvider.get()));
        // Dispatchers, logger and error reporter need no inputs; memoizing still gives every
        // caller the one instance.
        coroutineDispatchersProvider = DoubleCheck.provider(CoroutineDispatchers::new);
        loggerRepositoryProvider = DoubleCheck.provider(LoggerRepositoryImpl::new);
        errorReporterProvider = DoubleCheck.provider(ErrorLogRepository::new);

        // The server API: one HTTP client on the configured host, the ids from the resources.
        retrofitAdapterProvider = DoubleCheck.provider(() -> new RetrofitAdapter(
                appProvider.get().getString(R.string.zenith_host), loggerRepositoryProvider.get()));
        // The id getters run inside the lambda, so the integer resources are read when the search
        // repository is first built, and only then, since the result is kept.
        searchRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideTaldevexRepository$app_release(
                retrofitAdapterProvider.get(), getProjectId(), getApplicationId(), getDirectoryId()));
        // The user API gets the project and application ids but not the directory id; the commerce
        // binding gets the same pair.
        calnovoUserApiProvider = DoubleCheck.provider(() -> repositoryModule.provideAuthenticationRepository$app_release(
                retrofitAdapterProvider.get(), getProjectId(), getApplicationId()));
        auth0SignInRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.providePlingAuthenticationApiRepository$app_release(retrofitAdapterProvider.get()));
        // Of the two sign-in repositories only this one takes an id, the directory id.
        gigyaSignInRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideGigyaZenithAuthenticationApiRepository$app_release(retrofitAdapterProvider.get(), getDirectoryId()));
        fulfillmentRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideFulfillmentRepository$app_release(retrofitAdapterProvider.get()));
        commerceApiRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideCommerceRepository$app_release(
                retrofitAdapterProvider.get(), getProjectId(), getApplicationId()));
        // Entitlements need only the project id, read at first build like the others.
        entitlementRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideEntitlementRepository$app_release(retrofitAdapterProvider.get(), getProjectId()));
        settingsRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideSettingsApiRepository$app_release(retrofitAdapterProvider.get()));
        // The first articles request also builds the search repository and, beneath it, the HTTP
        // adapter and logger, in that nested order.
        articlesRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideArticlesRepository$app_release(searchRepositoryProvider.get()));
        newsRepositoryProvider = DoubleCheck.provider(() ->
                repositoryModule.provideNewsRepository$app_release(retrofitAdapterProvider.get()));

        // The app's database: one helper shared by its repositories.
        databaseHelperProvider = DoubleCheck.provider(() -> new DatabaseHelper2(appProvider.get()));
        // The authentication and project configuration repositories and the newsstand one all
        // receive the same memoized helper instance.
        authenticationDatabaseRepositoryProvider = DoubleCheck.provider(() ->
                databaseModule.provideAuthenticationDatabaseRepository$app_release(databaseHelperProvider.get()));
        projectConfigurationRepositoryProvider = DoubleCheck.provider(() ->
                databaseModule.provideProjectConfigurationRepository$app_release(databaseHelperProvider.get()));
        newsstandDatabaseConverterProvider = DoubleCheck.provider(databaseModule::providesNewsstandDatabaseConverter$app_release);
        // The newsstand repository takes the helper and a converter; that converter is memoized
        // but no accessor exposes it, unlike the separate taldevex converter.
        newsstandsDatabaseRepositoryProvider = DoubleCheck.provider(() -> databaseModule.provideTaldevexDatabaseRepository$app_release(
                databaseHelperProvider.get(), newsstandDatabaseConverterProvider.get()));

        // A new AnalyticsModule is made inside the lambda and dropped after
        // createAnalyticsRepository; only its result is kept.
        analyticsRepositoryProvider = DoubleCheck.provider(() -> new AnalyticsModule(appProvider.get()).createAnalyticsRepository());
        // This is what trackingInteractor returns: a sign-up tracker built over the shared user
        // manager and analytics repository.
        trackingInteractorProvider = DoubleCheck.provider(() ->
                new SignUpAnalyticsTracker(userManagerRepositoryProvider.get(), analyticsRepositoryProvider.get()));
        // One reflection manager, shared by the session and the sharing feature.
        reflectionManagerProvider = DoubleCheck.provider(ReflectionManager::new);
        appSessionProvider = DoubleCheck.provider(() -> new AnalyticsTrackerImpl(userManagerRepositoryProvider.get(),
                configurationRepositoryProvider.get(), reflectionManagerProvider.get(), appProvider.get()));
        // The archive network repository is made inline rather than bound, so nothing else in this
        // graph can obtain it. Asking for the archive interactor also builds the search
        // repository, the newsstand repository, analytics and the user manager.
        archiveInteractorProvider = DoubleCheck.provider(() -> new ArchiveInteractorImpl(
                new ArchiveNetworkRepositoryImpl(searchRepositoryProvider.get()), newsstandsDatabaseRepositoryProvider.get(),
                analyticsRepositoryProvider.get(), userManagerRepositoryProvider.get()));
        authenticationConfigurationProvider = DoubleCheck.provider(() ->
                new AuthenticationConfigurationImpl(appProvider.get(), configurationRepositoryProvider.get()));
        sdkRepositoryProvider = DoubleCheck.provider(SdkRepositoryImpl::new);
        // The newsstand id is read from the user manager once, when this repository is first
        // built, and passed in at that moment.
        userRepositoryProvider = DoubleCheck.provider(() ->
                new UserRepositoryImpl(appProvider.get(), userManagerRepositoryProvider.get().getNewsstandId()));
        readerConfigRepositoryProvider = DoubleCheck.provider(() -> new ReaderConfigRepository(appProvider.get()));
        libraryConfigurationRepositoryProvider = DoubleCheck.provider(() -> new LibraryConfigurationRepository(appProvider.get()));
        thirdPartyLicenseRepositoryProvider = DoubleCheck.provider(() -> new ThirdPartyLicenseRepository(appProvider.get()));
        timeRepositoryProvider = DoubleCheck.provider(TimeRepository::new);
        appInformationRepositoryProvider = DoubleCheck.provider(() -> new AppInformationRepository(appProvider.get()));
        paymentMethodsInteractorProvider = DoubleCheck.provider(() -> new PaymentMethodsInteractor(configurationRepositoryProvider.get()));
        // The recommendations endpoint comes from a string resource, read once at first build.
        recommendationsRepositoryProvider = DoubleCheck.provider(() -> new GravityRecommendationRepository(userManagerRepositoryProvider.get(),
                appProvider.get().getString(R.string.config_recommendations_url)));
        sharingConfigurationRepositoryProvider = DoubleCheck.provider(SharingConfigurationRepository::new);
        // The sharing feature draws on five other bindings; the reader SDK contract and start-up
        // interactor both receive this one instance.
        sharingFeatureProvider = DoubleCheck.provider(() -> new SharingFeatureImpl(reflectionManagerProvider.get(),
                configurationRepositoryProvider.get(), sharingConfigurationRepositoryProvider.get(),
                analyticsRepositoryProvider.get(), appProvider.get()));
        // connectivityRepository returns this one; connectivityServiceConnection returns the home
        // refresh connection instead.
        connectivityRepositoryProvider = DoubleCheck.provider(() -> new ConnectivityRepository(appProvider.get()));
        homeRefreshServiceConnectionProvider = DoubleCheck.provider(HomeRefreshServiceConnection::new);
        taldevexConverterProvider = DoubleCheck.provider(TaldevexConverter::new);
        // Library sync reads and writes its own preferences file, opened in MODE_PRIVATE so only
        // this app can use it; the application is fetched twice but is memoized.
        syncLibraryServiceRepositoryProvider = DoubleCheck.provider(() -> new LibrarySyncManager(appProvider.get(),
                appProvider.get().getSharedPreferences(LIBRARY_SYNC_PREFERENCES, Context.MODE_PRIVATE)));
        // Resources here come from the unmemoized provider and the notification manager compat
        // straight from the module, but both calls happen once because this binding is memoized.
        pushNotificationManagerProvider = DoubleCheck.provider(() -> pushNotificationModule.providePushNotificationManager$app_release(
                appProvider.get(), resourcesProvider.get(), pushNotificationModule.provideNotificationManagerCompat$app_release()));
        fhRemoteIdFormatterProvider = DoubleCheck.provider(FhRemoteIdFormatter::new);
        gigyaRemoteIdFormatterProvider = DoubleCheck.provider(GigyaRemoteIdFormatter::new);
        auth0RemoteIdFormatterProvider = DoubleCheck.provider(Auth0RemoteIdFormatter::new);
        unknownRemoteIdFormatterProvider = DoubleCheck.provider(UnknownRemoteIdFormatter::new);

        // Start-up: the reader SDK set-up, the interactor over it and the presenter the
        // application is injected with.
        readerSdkContractProvider = DoubleCheck.provider(() -> applicationModule.provideCalnovoReaderInitializationRepository$app_release(
                userManagerRepositoryProvider.get(), readerConfigRepositoryProvider.get(), configurationRepositoryProvider.get(),
                resourcesRepositoryProvider.get(), sharingFeatureProvider.get(), null));
        // Getting the start-up interactor builds the reader SDK contract, the archive interactor
        // (with the search repository and HTTP adapter), library sync, session, sharing feature
        // and dispatchers, all synchronously on the calling thread.
        initializationInteractorProvider = DoubleCheck.provider(() -> applicationModule.provideApplicationInteractor$app_release(
                readerSdkContractProvider.get(), userManagerRepositoryProvider.get(), archiveInteractorProvider.get(),
                syncLibraryServiceRepositoryProvider.get(), appSessionProvider.get(), sharingFeatureProvider.get(),
                coroutineDispatchersProvider.get()));
        // This is the root of the start-up chain; inject(CalnovoApplication) is the call that
        // first reaches it.
        applicationPresenterProvider = DoubleCheck.provider(() ->
                applicationModule.provideApplicationPresenter$app_release(initializationInteractorProvider.get()));
    }

    /**
     * File name of the library sync preferences; being static, it can be used inside the
     * constructor's lambdas even though it is declared below them.
     */
    private static final String LIBRARY_SYNC_PREFERENCES = "library_sync";

    /**
     * Each builder yields an independent graph; see build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Memoized, so every caller gets the same application instance from the push-notification
     * module.
     */
    @Override public App app() { return appProvider.get(); }

    /**
     * Reads the integer resource on every call; the API providers call it once each, since their
     * results are kept.
     */
    @Override public int getProjectId() { return appProvider.get().getResources().getInteger(R.integer.zenith_project_id); }

    /**
     * Within this graph, only the search and gigya sign-in bindings read the directory id.
     */
    @Override public int getDirectoryId() { return appProvider.get().getResources().getInteger(R.integer.zenith_directory_id); }

    /**
     * Within this graph, the search, user API and commerce bindings read this id.
     */
    @Override public int getApplicationId() { return appProvider.get().getResources().getInteger(R.integer.zenith_application_id); }

    /**
     * The returned lambda delegates to the memoized resources repository, so whichever lambda a
     * caller holds yields the same instance.
     */
    @Override public AndroidResourceBaseComponent getAndroidResourceBaseComponent() { return resourcesRepositoryProvider::get; }

    /**
     * Same pattern as the resources component: a lambda over the memoized configuration
     * repository.
     */
    @Override public ConfigurationBaseComponent getConfigurationBaseComponent() { return configurationRepositoryProvider::get; }

    /**
     * Built from the application and configuration repository, and memoized like the rest.
     */
    @Override public AuthenticationConfiguration authenticationConfigurationInteractor() { return authenticationConfigurationProvider.get(); }

    @Override public AnalyticsTracker trackingInteractor() { return trackingInteractorProvider.get(); }

    @Override public ConfigurationRepository configurationRepository() { return configurationRepositoryProvider.get(); }

    @Override public ResourcesRepository resourcesRepository() { return resourcesRepositoryProvider.get(); }

    /** No screen in the build asks for the regions yet, and the tree holds no RegionsRepository. */
    @Override public RegionsRepository countriesRepository() { return regionsRepositoryProvider.get(); }

    @Override public CalnovoUserApi authenticationBackendRepository() { return calnovoUserApiProvider.get(); }

    /**
     * This is the analytics package's repository, not the sign-up tracker that trackingInteractor
     * returns.
     */
    @Override public com.calnovo.analytics.domain.repository.AnalyticsTracker calnovoAnalyticsRepository() { return analyticsRepositoryProvider.get(); }

    /**
     * The library sync manager, over its private preferences file.
     */
    @Override public SyncLibraryServiceRepository syncLibraryServiceRepository() { return syncLibraryServiceRepositoryProvider.get(); }

    @Override public UserManagerRepository userManagerRepository() { return userManagerRepositoryProvider.get(); }

    @Override public CommerceApiRepository commerceApiRepository() { return commerceApiRepositoryProvider.get(); }

    @Override public FulfillmentRepository fulfillmentApiRepository() { return fulfillmentRepositoryProvider.get(); }

    /**
     * Carries the newsstand id the user manager held when this repository was first built.
     */
    @Override public UserRepository userRepository() { return userRepositoryProvider.get(); }

    @Override public SearchRepository taldevexBackendRepository() { return searchRepositoryProvider.get(); }

    @Override public EntitlementRepository entitlementApiRepository() { return entitlementRepositoryProvider.get(); }

    @Override public SettingsRepository settingsApiRepository() { return settingsRepositoryProvider.get(); }

    /** The settings screens build their rows in their presenters; nothing reads an extra list. */
    @Override public SettingItemsProvider settingsConfigurationInteractor() {
        // Collections.emptyList hands back its shared immutable empty list, so a caller adding to
        // it gets UnsupportedOperationException.
        return java.util.Collections::emptyList;
    }

    /**
     * Built with no inputs; the SDK interactor made for each screen wraps this one shared
     * repository.
     */
    @Override public SdkRepository calnovoSdkRepository() { return sdkRepositoryProvider.get(); }

    @Override public ReaderConfigRepository readerConfigurationRepository() { return readerConfigRepositoryProvider.get(); }

    @Override public AuthenticationDatabaseRepository authenticationDatabaseRepository() { return authenticationDatabaseRepositoryProvider.get(); }

    /**
     * Returns the newsstand database repository built from the shared helper and converter.
     */
    @Override public NewsstandsDatabaseRepository taldevexDatabaseRepository() { return newsstandsDatabaseRepositoryProvider.get(); }

    /**
     * Articles and news share a type; this one is built over the search repository.
     */
    @Override public ArticleContentApi articlesRepository() { return articlesRepositoryProvider.get(); }

    @Override public ArticleContentApi newsRepository() { return newsRepositoryProvider.get(); }

    /**
     * On first call this builds the archive network repository and its dependencies, unless
     * start-up has already done so.
     */
    @Override public ArchiveSyncInteractor archiveInteractor() { return archiveInteractorProvider.get(); }

    /**
     * Returns the home refresh service connection, built with no inputs; the connectivity
     * repository comes from connectivityRepository().
     */
    @Override public HomeRefreshServiceConnection connectivityServiceConnection() { return homeRefreshServiceConnectionProvider.get(); }

    @Override public ThirdPartyLicenseRepository thirdPartyLicenseRepository() { return thirdPartyLicenseRepositoryProvider.get(); }

    @Override public TimeRepository timeRepository() { return timeRepositoryProvider.get(); }

    @Override public PaymentMethodsInteractor providesPaymentMethodsInteractor() { return paymentMethodsInteractorProvider.get(); }

    @Override public ProjectConfigurationRepository projectConfigurationRepository() { return projectConfigurationRepositoryProvider.get(); }

    @Override public LibraryConfigurationRepository libraryConfigurationRepository() { return libraryConfigurationRepositoryProvider.get(); }

    @Override public RecommendationsRepository recommendationsRepository() { return recommendationsRepositoryProvider.get(); }

    @Override public SharingConfigurationRepository sharingConfigurationRepository() { return sharingConfigurationRepositoryProvider.get(); }

    @Override public ConnectivityRepository connectivityRepository() { return connectivityRepositoryProvider.get(); }

    /**
     * The AnalyticsTrackerImpl-built session, the same instance the start-up interactor received.
     */
    @Override public AppSession provideAnalyticsTrackerManager() { return appSessionProvider.get(); }

    /**
     * The taldevex converter, distinct from the newsstand database converter inside the database
     * repository.
     */
    @Override public TaldevexConverter provideNewsstandConverter() { return taldevexConverterProvider.get(); }

    @Override public GigyaSignInRepository gigyaZenithAuthenticationApiRepository() { return gigyaSignInRepositoryProvider.get(); }

    @Override public Auth0SignInRepository auth0AuthenticationApiRepository() { return auth0SignInRepositoryProvider.get(); }

    @Override public FhRemoteIdFormatter provideFhRemoteIdFormatter() { return fhRemoteIdFormatterProvider.get(); }

    @Override public GigyaRemoteIdFormatter provideGigyaRemoteIdFormatter() { return gigyaRemoteIdFormatterProvider.get(); }

    @Override public Auth0RemoteIdFormatter provideAuth0RemoteIdFormatter() { return auth0RemoteIdFormatterProvider.get(); }

    @Override public UnknownRemoteIdFormatter provideUnknownRemoteIdFormatter() { return unknownRemoteIdFormatterProvider.get(); }

    @Override public AppInformationRepository provideAppInformationRepository() { return appInformationRepositoryProvider.get(); }

    /**
     * The same logger the HTTP adapter was built with.
     */
    @Override public LoggerRepository provideCalnovoLoggerRepository() { return loggerRepositoryProvider.get(); }

    /**
     * The dispatchers that the presenters in the screen components receive.
     */
    @Override public CoroutineDispatchers provideCoroutineDispatchers() { return coroutineDispatchersProvider.get(); }

    @Override public ErrorReporter provideErrorLogRepository() { return errorReporterProvider.get(); }

    /**
     * The first call builds the manager with the application, resources and a notification manager
     * compat from the push-notification module.
     */
    @Override public PushNotificationManager pushNotificationManager() { return pushNotificationManagerProvider.get(); }

    /**
     * The sharing feature that was also passed to the reader SDK contract and the start-up
     * interactor.
     */
    @Override public SharingFeature provideSharingRepositoryInteractor() { return sharingFeatureProvider.get(); }

    /**
     * The first call here runs the whole start-up chain; later calls hand over the same presenter.
     */
    @Override public void inject(CalnovoApplication app) {
        app.setApplicationPresenter(applicationPresenterProvider.get());
    }

    /** The base activity has no injected fields of its own. */
    @Override public void inject(BaseActivity baseActivity) {
    }

    /**
     * Holds the four modules until build(); the repository and database modules are not settable.
     */
    public static final class Builder {
        private PushNotificationModule pushNotificationModule;
        private ApplicationModule applicationModule;
        private ConfigurationModule configurationModule;
        private AndroidResourcesModule androidResourcesModule;

        private Builder() {
        }

        /**
         * Null is rejected here with NullPointerException, so after any setter the field is
         * non-null.
         */
        public Builder pushNotificationModule(PushNotificationModule module) {
            this.pushNotificationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationModule(ApplicationModule module) {
            this.applicationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder configurationModule(ConfigurationModule module) {
            this.configurationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder androidResourcesModule(AndroidResourcesModule module) {
            this.androidResourcesModule = Preconditions.checkNotNull(module);
            return this;
        }

        /** The configuration module needs nothing and is made here when not given. */
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the unset module's
            // class; checks run in this order, so only the first missing one is reported.
            Preconditions.checkBuilderRequirement(pushNotificationModule, PushNotificationModule.class);
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (configurationModule == null) {
                configurationModule = new ConfigurationModule();
            }
            Preconditions.checkBuilderRequirement(androidResourcesModule, AndroidResourcesModule.class);
            // Each build() makes a new component with its own providers, so two calls give two
            // graphs with separate instances, even from the same builder.
            return new DaggerAppComponent(pushNotificationModule, applicationModule, configurationModule,
                    androidResourcesModule);
        }
    }
}
