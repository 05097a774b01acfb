/*
 * Builds the object graph that gives a PartialSignUpFragment its presenter, drawing shared
 * services from an AppComponent and the sign-up-specific objects from a PartialUserSignUpModule. A
 * caller fills the Builder with both dependencies, calls build, then calls inject on the fragment.
 * The constructor wires all providers once through initialize. Lightweight adapter classes forward
 * each shared service request to the AppComponent. The interactor and presenter are wrapped so
 * each is created at most once per component instance.
 */
package app.di.purchaseconfirmation;

import app.auth.view.PartialSignUpFragment;
import app.auth.view.PartialSignUpPresenter;
import app.di.factory.FragmentModule;
import app.di.factory.PartialSignUpInteractorFactory;
import app.di.factory.PartialSignUpPresenterFactory;
import app.di.factory.PartialUserSignUpModule;
import app.domain.interactor.AuthenticationConfiguration;
import app.domain.interactor.UserVerificationInteractor;
import app.taldevex.api.SearchRepository;
import app.taldevex.api.CalnovoUserApi;
import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One instance serves one scope: every fragment injected through the same instance shares the same
 * presenter and interactor.
 */
public final class DaggerPartialUserSignUpComponent implements ReaderComponent {
    private Provider<app.user.repository.UserManagerRepository> userManagerRepositoryProvider;
    private Provider<SearchRepository> taldevexBackendRepositoryProvider;
    private Provider<CalnovoUserApi> authenticationBackendRepositoryProvider;
    private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;
    /**
     * Memoized through DoubleCheck, so the module's interactor factory runs once on the first get
     * and later calls return that same object.
     */
    private Provider<UserVerificationInteractor> providePartialSignUpInteractorProvider;
    private Provider<AuthenticationConfiguration> authenticationConfigurationInteractorProvider;
    private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;
    /**
     * Also memoized: the first inject creates the presenter, and a second inject on this
     * component, for example after the fragment is recreated, receives the identical presenter
     * rather than a new one.
     */
    private Provider<PartialSignUpPresenter> providePartialSignUpPresenterProvider;

    private DaggerPartialUserSignUpComponent(
            PartialUserSignUpModule partialUserSignUpModuleParam, AppComponent appComponentParam) {

        initialize(partialUserSignUpModuleParam, appComponentParam);
    }

    /**
     * The order of assignments matters because factories capture the provider references they are
     * given at creation time. The two backend providers must exist before the interactor factory,
     * and the interactor provider must exist before the presenter factory, or those factories
     * would hold null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final PartialUserSignUpModule partialUserSignUpModuleParam,
            final AppComponent appComponentParam) {
        this.taldevexBackendRepositoryProvider =
                new TaldevexBackendRepositoryProvider(appComponentParam);
        authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(appComponentParam);
        // Creation is deferred: no repository is fetched from the AppComponent until the
        // presenter, and through it the interactor, is first requested.
        providePartialSignUpInteractorProvider =
        DoubleCheck.provider(
            PartialSignUpInteractorFactory.create(
                        partialUserSignUpModuleParam, taldevexBackendRepositoryProvider, authenticationBackendRepositoryProvider));

        userManagerRepositoryProvider = new UserManagerRepositoryProvider(appComponentParam);
        calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(appComponentParam);
        authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(appComponentParam);
        provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponentParam);
        providePartialSignUpPresenterProvider =
        DoubleCheck.provider(
            PartialSignUpPresenterFactory.create(
                        partialUserSignUpModuleParam,
                        providePartialSignUpInteractorProvider,
                        userManagerRepositoryProvider,
                        calnovoAnalyticsRepositoryProvider,
                        authenticationConfigurationInteractorProvider,
                        provideCoroutineDispatchersProvider
                        )
        );
    }

    @Override
    public void inject(PartialSignUpFragment partialUserSignUpFragmentParam) {
        injectPartialUserSignUpFragment(partialUserSignUpFragmentParam);
    }

    /**
     * Sets the presenter through a setter rather than a constructor, because the fragment instance
     * is created outside this component. This call triggers the lazy creation chain the first time
     * it runs.
     */
    private PartialSignUpFragment injectPartialUserSignUpFragment(PartialSignUpFragment instance) {
        instance.setInjectedPresenter(providePartialSignUpPresenterProvider.get());
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each adapter below holds only the AppComponent and calls it on every get without caching, so
     * any reuse of the returned service depends on the AppComponent itself.
     */
    private static class TaldevexBackendRepositoryProvider implements Provider<SearchRepository> {
        private final AppComponent applicationComponent;

        TaldevexBackendRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SearchRepository get() {
            // Turns a null from the AppComponent into an immediate NullPointerException carrying
            // this message. This makes the failure surface here instead of later inside the
            // interactor or presenter.
            return Preconditions.checkNotNull(applicationComponent.taldevexBackendRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AuthenticationBackendRepositoryProvider implements Provider<CalnovoUserApi> {
        private final AppComponent applicationComponent;

        AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CalnovoUserApi get() {
            return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
        private final AppComponent applicationComponent;

        CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserManagerRepositoryProvider implements Provider<app.user.repository.UserManagerRepository> {
        private final AppComponent applicationComponent;

        UserManagerRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public app.user.repository.UserManagerRepository get() {
            return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthenticationConfiguration> {
        private final AppComponent applicationComponent;

        AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AuthenticationConfiguration get() {
            return Preconditions.checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
        private final AppComponent applicationComponent;

        CoroutineDispatchersProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CoroutineDispatchers get() {
            return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters must be called before build. The order of the calls does not matter, and
     * calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent applicationComponent;

        private PartialUserSignUpModule partialUserSignUpModule;

        private Builder() {
        }

        /**
         * Validates the module first, so a builder with neither value set fails naming
         * PartialUserSignUpModule. One with only the module set fails naming AppComponent. In both
         * cases Dagger's checkBuilderRequirement throws IllegalStateException, and no component is
         * built.
         */
        public ReaderComponent build() {
            // Runs only at build time; a missing value is not detected when the setters are
            // skipped, only here.
            Preconditions.checkBuilderRequirement(partialUserSignUpModule, PartialUserSignUpModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new DaggerPartialUserSignUpComponent(partialUserSignUpModule, applicationComponent);
        }

        public Builder partialUserSignUpModule(PartialUserSignUpModule partialUserSignUpModule) {
            // Rejects null at the call site with a NullPointerException. Because of this, build
            // can rely on a non-null field meaning the caller actually supplied a module.
            this.partialUserSignUpModule = Preconditions.checkNotNull(partialUserSignUpModule);
            return this;
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            // Same null rule as the module setter. The stored AppComponent becomes the only source
            // for every shared service adapter in this component.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Deprecated
        public Builder fragmentModule(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }
    }
}
