/*
 * Builds the object graph behind the splash screen and hands a finished SplashPresenter to a
 * SplashActivity. A component comes from DaggerSplashComponentBuilder, whose build() checks the
 * required modules, creates defaults for the optional ones and passes everything to the private
 * constructor, which runs initialize() once. initialize() fills a chain of Provider fields of two
 * kinds: small adapters that ask the parent AppComponent again on every get(), and DoubleCheck
 * wrappers around module factories that produce their object on first get() and return that same
 * object afterwards. Nothing from the modules is produced until inject() asks the presenter
 * provider for its value, which pulls the view, the splash interactor with its dependencies, the
 * navigators and the dispatchers through these fields. Every binding that lists a provider shares
 * the one field held by this component instance.
 */
package app.di.purchaseconfirmation;

import android.app.Activity;
import android.content.Context;

import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity_MembersInjector;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import app.domain.interactor.GuestUserMigrationInteractor;
import app.domain.interactor.IdFormatter;
import app.domain.interactor.OnboardingState;
import app.domain.interactor.CalnovoSdkInteractor;
import app.di.factory.ActivityModule2;
import app.di.factory.ActivityContextModule;
import app.di.factory.AppContextModule;
import app.di.factory.AuthenticationModule;
import app.di.factory.GuestUserMigrationInteractorModule;
import app.di.factory.GuestUserMigrationModule;
import app.di.factory.LauncherShortcutsInteractorModule;
import app.di.factory.LauncherShortcutsRepositoryModule;
import app.di.factory.NavigatorModule;
import app.di.factory.OnboardingNavigatorModule;
import app.di.factory.OwnerMigrationRepositoryModule;
import app.di.factory.PaymentInfoStorageActivityModule;
import app.di.factory.PaymentInfoStorageRepositoryFactory;
import app.di.factory.PaymentMatchCountryInteractorActivityModule;
import app.di.factory.PaymentMatchCountryInteractorFactory;
import app.di.factory.PlayStoreReviewInteractorModule;
import app.di.factory.RemoteIdInteractorModule;
import app.di.factory.SdkDatabaseHelperModule;
import app.di.factory.SdkDatabaseRepositoryModule;
import app.di.factory.SplashInteractorModule;
import app.di.factory.SplashModule;
import app.di.factory.SplashPresenterModule;
import app.di.factory.SplashViewModule;
import app.di.factory.CalnovoSdkInteractorModule;
import app.taldevex.api.EntitlementRepository;
import app.taldevex.api.SearchRepository;
import app.taldevex.api.SettingsRepository;
import app.taldevex.api.CalnovoUserApi;

import app.core.client.common.data.formatter.Auth0RemoteIdFormatter;
import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter;
import app.core.client.common.data.formatter.GigyaRemoteIdFormatter;
import app.core.client.common.data.formatter.UnknownRemoteIdFormatter;
import app.domain.repository.AppInformationRepository;
import app.domain.repository.sdk.SdkRepository;
import app.App;
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;
import app.core.client.common.presentation.splash.presenter.SplashPresenter;
import app.navigation.Navigator;
import app.resources.coroutines.CoroutineDispatchers;
import app.data.repository.ConfigurationRepository;
import app.resources.repository.ResourcesRepository;
import app.user.repository.UserManagerRepository;
import app.database.repository.NewsstandsDatabaseRepository;
import app.database.repository.ProjectConfigurationRepository;
import app.review.ReviewInteractor;
import app.core.onboarding.navigation.OnboardingNavigator;
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor;
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor;
import app.recommendations.RecommendationsRepository;
import app.sharing.configuration.SharingConfigurationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance owns one set of cached objects, so a second component from a second build() gets
 * its own presenter, interactors and database helper rather than sharing the first one's.
 */
public final class DaggerSplashComponent implements SplashComponent {
    /**
     * initialize() assigns each field exactly once and nothing reassigns it. Fields set from the
     * nested ...Provider classes forward to AppComponent on every get(). Fields set through
     * DoubleCheck.provider keep the first value they produce for as long as this component lives.
     */
    private Provider<Activity> activity$app_releaseProvider;
    /**
     * Assigned inside the argument list of the LauncherShortcutsRepositoryModule call in
     * initialize(), and read nowhere else in this class.
     */
    private Provider<App> appProvider;
    private Provider<CalnovoUserApi> authenticationBackendRepositoryProvider;
    private Provider<ConfigurationRepository> configurationRepositoryProvider;
    private Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private Provider<EntitlementRepository> entitlementApiRepositoryProvider;
    /**
     * Boxed Integer because Provider needs an object type; it feeds both the SDK database helper
     * and the splash interactor.
     */
    private Provider<Integer> getProjectIdProvider;
    private Provider<SearchRepository> taldevexBackendRepositoryProvider;
    private Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider;
    private Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;
    private Provider<AppInformationRepository> provideAppInformationRepositoryProvider;
    private Provider<Auth0RemoteIdFormatter> provideAuth0RemoteIdFormatterProvider;
    /**
     * Comes from AppContextModule and is cached apart from activity$app_releaseProvider, which
     * ActivityContextModule builds; this one is read only by the SDK database helper binding.
     */
    private Provider<Context> provideContext$app_releaseProvider;
    private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;
    private Provider<FhRemoteIdFormatter> provideFhRemoteIdFormatterProvider;
    private Provider<GigyaRemoteIdFormatter> provideGigyaRemoteIdFormatterProvider;
    private Provider<GuestUserMigrationInteractor> provideGuestUserMigrationInteractor$app_releaseProvider;
    private Provider<LauncherShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;
    private Provider<LauncherShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;
    private Provider<Navigator> provideNavigator$app_releaseProvider;
    private Provider<OnboardingNavigator> provideOnboardingNavigator$app_releaseProvider;
    /**
     * Holds the PaymentProfileMatchCountryInteractor built by PaymentInfoStorageRepositoryFactory;
     * its only consumer is the binding in the next field.
     */
    private Provider<PaymentProfileMatchCountryInteractor> providePaymentProfileMatchCountryInteractorProvider;
    /**
     * PaymentMatchCountryInteractor built from the SearchRepository adapter, the provider above
     * and the user manager; the splash interactor is its only consumer here.
     */
    private Provider<PaymentMatchCountryInteractor> providePaymentProfileMatchCountryInteractorProvider2;
    private Provider<ReviewInteractor> providePlayStoreReviewInteractor$app_releaseProvider;
    private Provider<IdFormatter> provideRemoteIdInteractor$app_releaseProvider;
    private Provider<DatabaseHelper> provideSdkDatabaseHelper$app_releaseProvider;
    /**
     * The splash interactor, typed as OnboardingState; its binding lists more providers than any
     * other binding in this class.
     */
    private Provider<OnboardingState> provideSplashInteractor$app_releaseProvider;
    private Provider<SplashPresenter> provideSplashPresenter$app_releaseProvider;
    private Provider<UnknownRemoteIdFormatter> provideUnknownRemoteIdFormatterProvider;
    private Provider<SplashView> provideView$app_releaseProvider;
    private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;
    private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepository$app_releaseProvider;
    private Provider<DatabaseRepository> providesSDKDatabaseRepository$app_releaseProvider;
    private Provider<RecommendationsRepository> recommendationsRepositoryProvider;
    private Provider<ResourcesRepository> resourcesRepositoryProvider;
    private Provider<SettingsRepository> settingsApiRepositoryProvider;
    private Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider;
    /**
     * Uncached adapter listed by six bindings: review, SDK interactor, both payment bindings,
     * guest migration and the splash interactor. Each get() asks AppComponent again, so whether
     * they all see one instance is decided by AppComponent.
     */
    private Provider<UserManagerRepository> userManagerRepositoryProvider;
    private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;
    private Provider<SdkRepository> calnovoSdkRepositoryProvider;

    /**
     * Private so that instances come only from the builder, which has already checked the required
     * modules and replaced null optional ones. No field keeps the modules or the parent directly;
     * they survive only inside the providers that initialize() builds from them.
     */
    private DaggerSplashComponent(ActivityModule2 activityModuleParam, SplashModule splashModuleParam,
            GuestUserMigrationModule guestUserMigrationModuleParam,
            PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModuleParam,
            PaymentInfoStorageActivityModule paymentInfoStorageActivityModuleParam,
            AppComponent applicationComponentParam) {

        // All work happens in initialize(); once it returns, every one of the provider fields is
        // non-null.
        initialize(activityModuleParam, splashModuleParam, guestUserMigrationModuleParam,
            paymentMatchCountryInteractorActivityModuleParam, paymentInfoStorageActivityModuleParam,
            applicationComponentParam);
    }

    /**
     * Each call returns a new, empty builder, and each build() on it yields a separate component
     * with its own cached objects.
     */
    public static DaggerSplashComponentBuilder builder() {
        return new DaggerSplashComponentBuilder();
    }

    /**
     * Fills the provider fields in dependency order. Java passes a field's current value at the
     * moment a call is made, so a provider must be assigned before any later statement passes it
     * as an argument; a field not yet assigned would be handed over as null. DoubleCheck.provider
     * only wraps its delegate and defers the delegate's get() to its own first get(), so the
     * splash objects themselves are produced later, when inject() reads the presenter.
     */
    private void initialize(final ActivityModule2 activityModuleParam, final SplashModule splashModuleParam,
            final GuestUserMigrationModule guestUserMigrationModuleParam,
            final PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModuleParam,
            final PaymentInfoStorageActivityModule paymentInfoStorageActivityModuleParam,
            final AppComponent applicationComponentParam) {
        // The view comes from splashModuleParam and is cached, so every consumer of this provider
        // receives one SplashView.
        this.provideView$app_releaseProvider = DoubleCheck.provider(SplashViewModule.create(splashModuleParam));
        // Forwarding adapters over the parent component start here; creating them does no work
        // beyond storing the AppComponent reference.
        this.taldevexBackendRepositoryProvider = new TaldevexBackendRepositoryProvider(applicationComponentParam);
        this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponentParam);
        this.settingsApiRepositoryProvider = new SettingsApiRepositoryProvider(applicationComponentParam);
        this.taldevexDatabaseRepositoryProvider = new TaldevexDatabaseRepositoryProvider(applicationComponentParam);
        this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
        this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);
        this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
        this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(applicationComponentParam);
        // The review interactor is cached, so CalnovoSdkInteractor receives the same instance on
        // every get().
        this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorModule.create(activityModuleParam,
                userManagerRepositoryProvider));
        // appProvider is assigned inside this argument list; the assignment expression evaluates
        // to the new AppProvider, which LauncherShortcutsRepositoryModule then receives. This is
        // the only place the field is set or read.
        this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryModule.create(activityModuleParam,
                appProvider = new AppProvider(applicationComponentParam)));
        // Takes the cached repository provider above, so any get() it makes returns one shared
        // LauncherShortcutsRepository.
        this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorModule.create(activityModuleParam,
                provideLauncherShortcutsRepository$app_releaseProvider));
        this.sharingConfigurationRepositoryProvider = new SharingConfigurationRepositoryProvider(applicationComponentParam);
        this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
        this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
        // Assembled from nine providers: the cached review and shortcuts interactors from this
        // component, and seven adapters forwarding to AppComponent. Every argument is assigned by
        // an earlier statement, which is why this binding comes after the shortcuts interactor.
        this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorModule.create(activityModuleParam,
                calnovoSdkRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider,
                connectivityRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider,
                provideLauncherShortcutsInteractor$app_releaseProvider, sharingConfigurationRepositoryProvider,
                recommendationsRepositoryProvider, provideCoroutineDispatchersProvider));
        this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
        this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
        this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
        // The two payment bindings are chained: this one, from
        // PaymentInfoStorageRepositoryFactory, becomes an input of the next, so it must be
        // assigned first. Both are cached for the life of the component.
        this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentInfoStorageRepositoryFactory.create(paymentInfoStorageActivityModuleParam,
                userManagerRepositoryProvider));
        this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentMatchCountryInteractorFactory.create(paymentMatchCountryInteractorActivityModuleParam,
                taldevexBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider,
                userManagerRepositoryProvider));
        this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
        this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);
        // Context from AppContextModule, cached; its only reader is the database helper binding on
        // the next statement.
        this.provideContext$app_releaseProvider = DoubleCheck.provider(AppContextModule.create(activityModuleParam));
        // Starts a four-step chain through guestUserMigrationModuleParam: project id and context
        // make the DatabaseHelper, which makes the DatabaseRepository, which makes the
        // ContentOwnerMigrationRepository, which feeds the guest-user migration interactor. Each
        // step is cached, so one component yields one helper and one repository however often they
        // are read.
        this.provideSdkDatabaseHelper$app_releaseProvider = DoubleCheck.provider(SdkDatabaseHelperModule.create(guestUserMigrationModuleParam, getProjectIdProvider, provideContext$app_releaseProvider));
        this.providesSDKDatabaseRepository$app_releaseProvider = DoubleCheck.provider(SdkDatabaseRepositoryModule.create(guestUserMigrationModuleParam, provideSdkDatabaseHelper$app_releaseProvider));
        this.providesOwnerMigrationRepository$app_releaseProvider = DoubleCheck.provider(OwnerMigrationRepositoryModule.create(guestUserMigrationModuleParam, providesSDKDatabaseRepository$app_releaseProvider));
        // Combines the owner-migration repository from the chain above with four AppComponent
        // adapters: user manager, configuration, CalnovoUserApi and analytics tracker.
        this.provideGuestUserMigrationInteractor$app_releaseProvider = DoubleCheck.provider(GuestUserMigrationInteractorModule.create(guestUserMigrationModuleParam,
                userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider,
                calnovoAnalyticsRepositoryProvider, providesOwnerMigrationRepository$app_releaseProvider));
        // Four formatter adapters, each asking AppComponent anew on every get() and throwing
        // NullPointerException if it returns null.
        this.provideAuth0RemoteIdFormatterProvider = new Auth0RemoteIdFormatterProvider(applicationComponentParam);
        this.provideFhRemoteIdFormatterProvider = new FhRemoteIdFormatterProvider(applicationComponentParam);
        this.provideGigyaRemoteIdFormatterProvider = new GigyaRemoteIdFormatterProvider(applicationComponentParam);
        this.provideUnknownRemoteIdFormatterProvider = new UnknownRemoteIdFormatterProvider(applicationComponentParam);
        // RemoteIdInteractorModule receives the configuration provider and all four formatter
        // providers and yields an IdFormatter; whatever use it makes of them happens inside that
        // module.
        this.provideRemoteIdInteractor$app_releaseProvider = DoubleCheck.provider(RemoteIdInteractorModule.create(splashModuleParam, configurationRepositoryProvider,
                provideAuth0RemoteIdFormatterProvider, provideFhRemoteIdFormatterProvider, provideGigyaRemoteIdFormatterProvider,
                provideUnknownRemoteIdFormatterProvider));
        this.provideAppInformationRepositoryProvider = new AppInformationRepositoryProvider(applicationComponentParam);
        // This binding takes sixteen dependencies, and all of them must already be assigned above.
        // They include the cached CalnovoSdkInteractor, the payment, guest-migration and remote-id
        // bindings, and getProjectIdProvider.
        this.provideSplashInteractor$app_releaseProvider = DoubleCheck.provider(SplashInteractorModule.create(splashModuleParam, taldevexBackendRepositoryProvider,
                authenticationBackendRepositoryProvider, settingsApiRepositoryProvider, taldevexDatabaseRepositoryProvider,
                provideCalnovoSdkInteractor$app_releaseProvider, userManagerRepositoryProvider, configurationRepositoryProvider,
                calnovoAnalyticsRepositoryProvider, projectConfigurationRepositoryProvider,
                providePaymentProfileMatchCountryInteractorProvider2, resourcesRepositoryProvider,
                provideGuestUserMigrationInteractor$app_releaseProvider, provideRemoteIdInteractor$app_releaseProvider,
                provideAppInformationRepositoryProvider, getProjectIdProvider));
        // Cached Activity shared by both navigator bindings, so any get() either navigator makes
        // returns the same Activity object.
        this.activity$app_releaseProvider = DoubleCheck.provider(ActivityContextModule.create(activityModuleParam));
        this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorModule.create(activityModuleParam, activity$app_releaseProvider));
        this.provideOnboardingNavigator$app_releaseProvider = DoubleCheck.provider(OnboardingNavigatorModule.create(activityModuleParam, activity$app_releaseProvider));
        // The presenter sits at the top of the graph and is assigned last because it reads the
        // view, the splash interactor, both navigators and the dispatchers. Its first get() can in
        // turn reach the SDK, payment, migration and remote-id bindings through the splash
        // interactor.
        this.provideSplashPresenter$app_releaseProvider = DoubleCheck.provider(SplashPresenterModule.create(splashModuleParam, provideView$app_releaseProvider,
                provideSplashInteractor$app_releaseProvider, provideNavigator$app_releaseProvider,
                provideOnboardingNavigator$app_releaseProvider, provideCoroutineDispatchersProvider));
    }

    /**
     * The only member injection this component offers; it delegates to the private helper, which
     * sets the presenter.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    /**
     * Sets the presenter through SplashActivity_MembersInjector. Because the presenter provider is
     * cached, injecting a second activity with the same component hands it the same
     * SplashPresenter the first one received.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // The first call to this get() is where the graph is actually produced, so a
        // NullPointerException from a parent-component adapter or an exception thrown by a module
        // surfaces here, inside inject().
        SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenter$app_releaseProvider.get());
        // inject() ignores this return value; the activity is changed in place.
        return instance;
    }

    /**
     * Forwarding adapter: every get() calls the parent component again and passes the result
     * through Preconditions.checkNotNull, which throws NullPointerException with the given message
     * on null. The other nested adapters follow the same pattern with their own AppComponent
     * method, except ProjectIdProvider, which returns its value without that check. This one is
     * read only by the remote-id binding.
     */
    private static class Auth0RemoteIdFormatterProvider implements Provider<Auth0RemoteIdFormatter> {
        private final AppComponent applicationComponent;

        Auth0RemoteIdFormatterProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public Auth0RemoteIdFormatter get() {
            Auth0RemoteIdFormatter provided = applicationComponent.provideAuth0RemoteIdFormatter();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the remote-id binding; no caching here, so whether the same formatter comes
     * back each time is up to AppComponent.
     */
    private static class FhRemoteIdFormatterProvider implements Provider<FhRemoteIdFormatter> {
        private final AppComponent applicationComponent;

        FhRemoteIdFormatterProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public FhRemoteIdFormatter get() {
            FhRemoteIdFormatter provided = applicationComponent.provideFhRemoteIdFormatter();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the remote-id binding, like the other three formatter adapters.
     */
    private static class GigyaRemoteIdFormatterProvider implements Provider<GigyaRemoteIdFormatter> {
        private final AppComponent applicationComponent;

        GigyaRemoteIdFormatterProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public GigyaRemoteIdFormatter get() {
            GigyaRemoteIdFormatter provided = applicationComponent.provideGigyaRemoteIdFormatter();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Fourth formatter adapter; also read only by the remote-id binding.
     */
    private static class UnknownRemoteIdFormatterProvider implements Provider<UnknownRemoteIdFormatter> {
        private final AppComponent applicationComponent;

        UnknownRemoteIdFormatterProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public UnknownRemoteIdFormatter get() {
            UnknownRemoteIdFormatter provided = applicationComponent.provideUnknownRemoteIdFormatter();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the splash interactor binding.
     */
    private static class AppInformationRepositoryProvider implements Provider<AppInformationRepository> {
        private final AppComponent applicationComponent;

        AppInformationRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public AppInformationRepository get() {
            AppInformationRepository provided = applicationComponent.provideAppInformationRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Backs appProvider, whose only consumer is the launcher shortcuts repository binding.
     */
    private static class AppProvider implements Provider<App> {
        private final AppComponent applicationComponent;

        AppProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public App get() {
            // Unlike its siblings this calls app() rather than a provide...() or ...Repository()
            // method; the null check is the same.
            App provided = applicationComponent.app();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the splash interactor binding.
     */
    private static class SettingsApiRepositoryProvider implements Provider<SettingsRepository> {
        private final AppComponent applicationComponent;

        SettingsApiRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public SettingsRepository get() {
            SettingsRepository provided = applicationComponent.settingsApiRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the SDK interactor binding.
     */
    private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
        private final AppComponent applicationComponent;

        ConnectivityRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ConnectivityRepository get() {
            ConnectivityRepository provided = applicationComponent.connectivityRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * The most widely shared adapter: six bindings list it, and each get() asks AppComponent
     * again.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
        private final AppComponent applicationComponent;

        UserManagerRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public UserManagerRepository get() {
            UserManagerRepository provided = applicationComponent.userManagerRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Serves the CalnovoUserApi binding to two consumers: the guest-user migration interactor and
     * the splash interactor.
     */
    private static class AuthenticationBackendRepositoryProvider implements Provider<CalnovoUserApi> {
        private final AppComponent applicationComponent;

        AuthenticationBackendRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public CalnovoUserApi get() {
            CalnovoUserApi provided = applicationComponent.authenticationBackendRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the SDK interactor binding.
     */
    private static class RecommendationsRepositoryProvider implements Provider<RecommendationsRepository> {
        private final AppComponent applicationComponent;

        RecommendationsRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public RecommendationsRepository get() {
            RecommendationsRepository provided = applicationComponent.recommendationsRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read by two bindings, the SDK interactor and the presenter; both go through this adapter, so
     * any sharing of one CoroutineDispatchers instance is decided by AppComponent.
     */
    private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
        private final AppComponent applicationComponent;

        CoroutineDispatchersProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public CoroutineDispatchers get() {
            CoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the SDK interactor binding.
     */
    private static class EntitlementApiRepositoryProvider implements Provider<EntitlementRepository> {
        private final AppComponent applicationComponent;

        EntitlementApiRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public EntitlementRepository get() {
            EntitlementRepository provided = applicationComponent.entitlementApiRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Supplies the SearchRepository to two bindings: the payment match interactor and the splash
     * interactor.
     */
    private static class TaldevexBackendRepositoryProvider implements Provider<SearchRepository> {
        private final AppComponent applicationComponent;

        TaldevexBackendRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public SearchRepository get() {
            SearchRepository provided = applicationComponent.taldevexBackendRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read by three bindings: guest-user migration, remote id and the splash interactor.
     */
    private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
        private final AppComponent applicationComponent;

        ConfigurationRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ConfigurationRepository get() {
            ConfigurationRepository provided = applicationComponent.configurationRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Returns getProjectId()'s Integer unchanged on every call; the SDK database helper and the
     * splash interactor both read it.
     */
    private static class ProjectIdProvider implements Provider<Integer> {
        private final AppComponent applicationComponent;

        ProjectIdProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public Integer get() {
            Integer provided = applicationComponent.getProjectId();
            return provided;
        }
    }

    /**
     * Read only by the SDK interactor binding.
     */
    private static class CalnovoSdkRepositoryProvider implements Provider<SdkRepository> {
        private final AppComponent applicationComponent;

        CalnovoSdkRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public SdkRepository get() {
            SdkRepository provided = applicationComponent.calnovoSdkRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Supplies the NewsstandsDatabaseRepository; read only by the splash interactor binding.
     */
    private static class TaldevexDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
        private final AppComponent applicationComponent;

        TaldevexDatabaseRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public NewsstandsDatabaseRepository get() {
            NewsstandsDatabaseRepository provided = applicationComponent.taldevexDatabaseRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the SDK interactor binding.
     */
    private static class SharingConfigurationRepositoryProvider implements Provider<SharingConfigurationRepository> {
        private final AppComponent applicationComponent;

        SharingConfigurationRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public SharingConfigurationRepository get() {
            SharingConfigurationRepository provided = applicationComponent.sharingConfigurationRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the splash interactor binding.
     */
    private static class ProjectConfigurationRepositoryProvider implements Provider<ProjectConfigurationRepository> {
        private final AppComponent applicationComponent;

        ProjectConfigurationRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ProjectConfigurationRepository get() {
            ProjectConfigurationRepository provided = applicationComponent.projectConfigurationRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Read only by the splash interactor binding.
     */
    private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
        private final AppComponent applicationComponent;

        ResourcesRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ResourcesRepository get() {
            ResourcesRepository provided = applicationComponent.resourcesRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Supplies the AnalyticsTracker to two bindings: guest-user migration and the splash
     * interactor.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
        private final AppComponent applicationComponent;

        CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public AnalyticsTracker get() {
            AnalyticsTracker provided = applicationComponent.calnovoAnalyticsRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Collects the modules and the parent component before build(). Each setter rejects null at
     * once with a NullPointerException and returns this for chaining; calling a setter twice keeps
     * the later value.
     */
    public static final class DaggerSplashComponentBuilder {
        /**
         * activityModule, splashModule and applicationComponent have no default; build() fails if
         * any of them is still null.
         */
        private ActivityModule2 activityModule;

        private SplashModule splashModule;

        /**
         * This and the two payment modules are optional; build() creates them with their
         * no-argument constructors when they are unset.
         */
        private GuestUserMigrationModule guestUserMigrationModule;

        private PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModule;

        private PaymentInfoStorageActivityModule paymentInfoStorageActivityModule;

        private AppComponent applicationComponent;

        // The module is not used by this component; it is only checked for null.
        @Deprecated
        public DaggerSplashComponentBuilder authenticationModule(
                AuthenticationModule authenticationModuleParam) {
            Preconditions.checkNotNull(authenticationModuleParam);
            return this;
        }

        /**
         * Required; this module feeds the review, shortcuts, SDK, context, activity and navigator
         * bindings.
         */
        public DaggerSplashComponentBuilder activityModule(ActivityModule2 activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        /**
         * Required; this module feeds the view, remote-id, splash interactor and presenter
         * bindings.
         */
        public DaggerSplashComponentBuilder splashModule(SplashModule splashModuleParam) {
            this.splashModule = Preconditions.checkNotNull(splashModuleParam);
            return this;
        }

        public DaggerSplashComponentBuilder guestUserMigrationModule(
                GuestUserMigrationModule guestUserMigrationModuleParam) {
            this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModuleParam);
            return this;
        }

        public DaggerSplashComponentBuilder paymentMatchCountryInteractorActivityModule(
                PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModuleParam) {
            this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(paymentMatchCountryInteractorActivityModuleParam);
            return this;
        }

        public DaggerSplashComponentBuilder paymentInfoStorageActivityModule(
                PaymentInfoStorageActivityModule paymentInfoStorageActivityModuleParam) {
            this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(paymentInfoStorageActivityModuleParam);
            return this;
        }

        public DaggerSplashComponentBuilder applicationComponent(AppComponent applicationComponentParam) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
            return this;
        }

        /**
         * Checks and defaults run in this order: activity module, splash module, the three
         * optional modules, then the parent component. checkBuilderRequirement throws
         * IllegalStateException naming the missing class, so a builder lacking both splashModule
         * and applicationComponent reports splashModule. Defaults are written back into the
         * builder's fields, so a second build() reuses those same module objects.
         */
        public SplashComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
            // Example: builder().activityModule(a).splashModule(s).applicationComponent(c).build()
            // passes all three checks and gets new GuestUserMigrationModule,
            // PaymentMatchCountryInteractorActivityModule and PaymentInfoStorageActivityModule
            // instances here.
            if (guestUserMigrationModule == null) {
                this.guestUserMigrationModule = new GuestUserMigrationModule();
            }
            if (paymentMatchCountryInteractorActivityModule == null) {
                this.paymentMatchCountryInteractorActivityModule = new PaymentMatchCountryInteractorActivityModule();
            }
            if (paymentInfoStorageActivityModule == null) {
                this.paymentInfoStorageActivityModule = new PaymentInfoStorageActivityModule();
            }
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            // Argument order matches the constructor's parameter list, with the parent component
            // last.
            return new DaggerSplashComponent(activityModule, splashModule, guestUserMigrationModule,
                paymentMatchCountryInteractorActivityModule, paymentInfoStorageActivityModule,
                applicationComponent);
        }

        /**
         * Private, so builders are obtained only through DaggerSplashComponent.builder().
         */
        private DaggerSplashComponentBuilder() {
        }
    }
}
