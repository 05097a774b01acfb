/*
 * Builds the free-trial screen's presenter and hands it to the activity through its members
 * injector. The Builder accepts four parts but stores only the application graph and the
 * free-trial module, and build checks just those two. The navigator is therefore made in inject
 * from the activity itself, and no billing module takes part. Each inject call makes a fresh
 * presenter.
 */
package app.core.base.common.presentation.shared.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity_MembersInjector;

import app.core.base.common.presentation.shared.di.module.FreeTrialModule;
import app.core.billing.di.GiapActivityModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.navigation.Navigator;

import dagger.internal.Preconditions;

/**
 * The free-trial screen's graph: its presenter from the screen's module, the repositories from the
 * application graph.
 */
public final class FreeTrialComponent implements app.di.purchaseconfirmation.FreeTrialComponent {
    private final AppComponent applicationComponent;
    private final FreeTrialModule freeTrialModule;

    private FreeTrialComponent(AppComponent applicationComponent, FreeTrialModule freeTrialModule) {
        this.applicationComponent = applicationComponent;
        this.freeTrialModule = freeTrialModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FreeTrialActivity freeTrialActivity) {
        // The database repository fills the module's newsstand database parameter and the backend
        // repository fills its search parameter. The navigator's second argument is passed as
        // null.
        FreeTrialActivity_MembersInjector.injectPresenter(freeTrialActivity, freeTrialModule.provideFreeTrialPresenter(
                new Navigator(freeTrialActivity, null),
                applicationComponent.userManagerRepository(),
                applicationComponent.projectConfigurationRepository(),
                applicationComponent.taldevexDatabaseRepository(),
                applicationComponent.taldevexBackendRepository(),
                applicationComponent.entitlementApiRepository(),
                applicationComponent.fulfillmentApiRepository(),
                applicationComponent.resourcesRepository(),
                applicationComponent.provideCoroutineDispatchers()));
    }

    public static final class Builder {
        private AppComponent applicationComponent;
        private FreeTrialModule freeTrialModule;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            // A null argument fails at once with NullPointerException, not later at build.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /** The screen's navigator is made from the activity being injected. */
        public Builder activityModule(ActivityModule2 activityModule) {
            // Only the null check runs here; the module is not stored anywhere.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /** The free trial buys through the order flow, not Google Play directly. */
        public Builder giapActivityModule(GiapActivityModule giapActivityModule) {
            Preconditions.checkNotNull(giapActivityModule);
            return this;
        }

        public Builder freeTrialModule(FreeTrialModule freeTrialModule) {
            this.freeTrialModule = Preconditions.checkNotNull(freeTrialModule);
            return this;
        }

        public FreeTrialComponent build() {
            // Fails with IllegalStateException naming the missing class when either stored part
            // was never set; the two modules that are not stored are not checked.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(freeTrialModule, FreeTrialModule.class);
            return new FreeTrialComponent(applicationComponent, freeTrialModule);
        }
    }
}
