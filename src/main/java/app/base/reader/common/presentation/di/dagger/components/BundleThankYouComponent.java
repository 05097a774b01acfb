/*
 * Injects the bundle thank-you activity with its presenter. The Builder needs the application
 * component and the thank-you module, null-checking each when set; build requires both. inject
 * asks the module for a presenter built from a navigator bound to the activity and the application
 * component's analytics tracker and resources repository, then puts it into the activity. A new
 * navigator and presenter are made on every inject call.
 */
package app.base.reader.common.presentation.di.dagger.components;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity_MembersInjector;

import app.base.reader.common.presentation.di.dagger.modules.BundleThankYouModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.navigation.Navigator;

import dagger.internal.Preconditions;

/**
 * The bundle thank-you screen's graph: its presenter from the screen's module, analytics and
 * resources from the application graph.
 */
public final class BundleThankYouComponent implements app.di.purchaseconfirmation.BundleThankYouComponent {
    /**
     * Read at each inject call for the analytics tracker and resources repository.
     */
    private final AppComponent applicationComponent;
    private final BundleThankYouModule bundleThankYouModule;

    private BundleThankYouComponent(AppComponent applicationComponent, BundleThankYouModule bundleThankYouModule) {
        this.applicationComponent = applicationComponent;
        this.bundleThankYouModule = bundleThankYouModule;
    }

    /**
     * Sole entry point, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BundleThankYouActivity bundleThankYouActivity) {
        // The presenter is injected as the module returns it, typed as BundlePurchaseContract; the
        // navigator gets null as its second argument.
        BundleThankYouActivity_MembersInjector.injectPresenter(bundleThankYouActivity, bundleThankYouModule.provideBundlePurchasePresenter(
                new Navigator(bundleThankYouActivity, null),
                applicationComponent.calnovoAnalyticsRepository(),
                applicationComponent.resourcesRepository()));
    }

    public static final class Builder {
        private AppComponent applicationComponent;
        private BundleThankYouModule bundleThankYouModule;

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

        public Builder bundleThankYouModule(BundleThankYouModule bundleThankYouModule) {
            this.bundleThankYouModule = Preconditions.checkNotNull(bundleThankYouModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws for either part left unset; an activity module is not
         * required.
         */
        public BundleThankYouComponent build() {
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(bundleThankYouModule, BundleThankYouModule.class);
            return new BundleThankYouComponent(applicationComponent, bundleThankYouModule);
        }
    }
}
