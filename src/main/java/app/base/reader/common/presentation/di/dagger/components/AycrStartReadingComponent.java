/*
 * Injects the all-you-can-read start activity with its presenter. The Builder takes the
 * application component, the screen's module and the Google Play billing activity module,
 * null-checking each when set; build requires all three. Each inject call creates a navigator
 * bound to the activity and builds a validation interactor through an AppModule made from the
 * activity. It also takes one GiapManager, shared by the presenter and the in-app repository built
 * from it. Every other dependency comes from the application component.
 */
package app.base.reader.common.presentation.di.dagger.components;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.AycrStartReadingActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.AycrStartReadingActivity_MembersInjector;

import app.base.reader.common.presentation.di.dagger.modules.AycrStartReadingModule;
import app.billing.presentation.GiapManager;
import app.core.base.common.presentation.shared.di.module.AppModule;
import app.core.billing.di.GiapActivityModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.navigation.Navigator;

import dagger.internal.Preconditions;

/**
 * The all-you-can-read screen's graph: its presenter from the screen's module, billing from the
 * screen's Google Play module, the entitlement check as the issue profile builds it, and the
 * repositories from the application graph.
 */
public final class AycrStartReadingComponent implements app.di.purchaseconfirmation.AycrStartReadingComponent {
    /**
     * Every repository the presenter takes is read from here at inject time.
     */
    private final AppComponent applicationComponent;
    private final AycrStartReadingModule aycrStartReadingModule;
    private final GiapActivityModule giapActivityModule;

    private AycrStartReadingComponent(AppComponent applicationComponent, AycrStartReadingModule aycrStartReadingModule,
                                      GiapActivityModule giapActivityModule) {
        this.applicationComponent = applicationComponent;
        this.aycrStartReadingModule = aycrStartReadingModule;
        this.giapActivityModule = giapActivityModule;
    }

    /**
     * Sole entry point, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AycrStartReadingActivity readingActivity) {
        // Only a short alias; each app call below asks the application component again.
        AppComponent app = applicationComponent;
        // Taken once and passed both to the presenter and to the in-app repository built from it,
        // so the two work with the same manager.
        GiapManager giapManager = giapActivityModule.provideGiapManager();
        // Arguments go by position into the module method, so this order must match its
        // parameters. The database and backend repositories fill its newsstand-database and search
        // parameters. The navigator gets null as its second argument. The validation interactor is
        // built from four repositories of the application component.
        AycrStartReadingActivity_MembersInjector.injectPresenter(readingActivity, aycrStartReadingModule.provideAycrStartReadingPresenter(
                new Navigator(readingActivity, null),
                new AppModule(readingActivity).provideValidationInteractor(app.userManagerRepository(),
                        app.taldevexBackendRepository(), app.entitlementApiRepository(), app.fulfillmentApiRepository()),
                app.configurationRepository(),
                app.resourcesRepository(),
                app.userManagerRepository(),
                app.projectConfigurationRepository(),
                app.taldevexDatabaseRepository(),
                app.taldevexBackendRepository(),
                app.commerceApiRepository(),
                app.calnovoAnalyticsRepository(),
                giapManager,
                giapActivityModule.provideGoogleIapRepository(giapManager, app.configurationRepository()),
                app.provideCoroutineDispatchers()));
    }

    public static final class Builder {
        private AppComponent applicationComponent;
        private AycrStartReadingModule aycrStartReadingModule;
        private GiapActivityModule giapActivityModule;

        private Builder() {
        }

        /**
         * A null argument fails here immediately rather than at build.
         */
        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /** The screen's navigator is made from the activity being injected. */
        public Builder activityModule(ActivityModule2 activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder aycrStartReadingModule(AycrStartReadingModule aycrStartReadingModule) {
            this.aycrStartReadingModule = Preconditions.checkNotNull(aycrStartReadingModule);
            return this;
        }

        public Builder giapActivityModule(GiapActivityModule giapActivityModule) {
            this.giapActivityModule = Preconditions.checkNotNull(giapActivityModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws for any of these three left unset; an activity module is
         * not among the requirements.
         */
        public AycrStartReadingComponent build() {
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(aycrStartReadingModule, AycrStartReadingModule.class);
            Preconditions.checkBuilderRequirement(giapActivityModule, GiapActivityModule.class);
            return new AycrStartReadingComponent(applicationComponent, aycrStartReadingModule, giapActivityModule);
        }
    }
}
