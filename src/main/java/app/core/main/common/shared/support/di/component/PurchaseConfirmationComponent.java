/*
 * Builds the thank-you page's presenter by hand and sets it on the activity. The builder collects
 * the application graph and the page's module, and build refuses to run until both are set. Each
 * inject call makes a new navigator and SDK interactor for the activity passed in, pulls the
 * repositories and dispatchers from the application graph, and gives them all to the module's
 * provider. The activity module handed to the builder is checked but not kept, so the activity
 * reaches the graph only through inject.
 */
package app.core.main.common.shared.support.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity_MembersInjector;

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;
import app.core.main.common.shared.support.di.module.ThankYouModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.domain.interactor.CalnovoSdkInteractorImpl;
import app.navigation.Navigator;
import app.review.PlayStoreReviewInteractor;

import dagger.internal.Preconditions;

/**
 * The thank-you page's graph: its presenter from the page's module, the repositories from the
 * application graph.
 */
public final class PurchaseConfirmationComponent implements app.di.purchaseconfirmation.ThankYouComponent {
    /**
     * Supplies every repository, the dispatchers and the application object used in inject;
     * nothing is cached here, so each inject asks it again.
     */
    private final AppComponent applicationComponent;
    private final ThankYouModule thankYouModule;

    private PurchaseConfirmationComponent(AppComponent applicationComponent, ThankYouModule thankYouModule) {
        this.applicationComponent = applicationComponent;
        this.thankYouModule = thankYouModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ThankYouActivity thankYouActivity) {
        AppComponent app = applicationComponent;
        // The navigator, the review interactor and the launcher-shortcuts repository are built
        // around the activity being injected, so a presenter made here belongs to that one
        // activity and a new one is made on each call. The module then wraps the commerce,
        // analytics, user and error-log repositories into purchase tracking, and the
        // recommendations and configuration repositories into recommendation events.
        ThankYouActivity_MembersInjector.injectPresenter(thankYouActivity, thankYouModule.provideThankYouPresenter(
                new Navigator(thankYouActivity, null),
                new CalnovoSdkInteractorImpl(app.calnovoSdkRepository(),
                        new PlayStoreReviewInteractor(thankYouActivity, app.userManagerRepository()),
                        app.entitlementApiRepository(), app.userManagerRepository(), app.connectivityRepository(),
                        new LauncherShortcutsInteractorImpl(new LauncherShortcutsRepository(app.app())),
                        app.sharingConfigurationRepository(), app.recommendationsRepository(), app.provideCoroutineDispatchers()),
                app.commerceApiRepository(),
                app.calnovoAnalyticsRepository(),
                app.userManagerRepository(),
                app.provideErrorLogRepository(),
                app.recommendationsRepository(),
                app.configurationRepository(),
                app.provideCoroutineDispatchers()));
    }

    /**
     * Each setter rejects null at once with a NullPointerException. build requires the application
     * graph and the page's module and fails with an IllegalStateException if either was never set.
     */
    public static final class Builder {
        private AppComponent applicationComponent;
        private ThankYouModule thankYouModule;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /** The page's objects are made from the activity being injected. */
        public Builder activityModule(ActivityModule2 activityModule) {
            // Only null is rejected; the argument is not stored, so build succeeds whether or not
            // this is called.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder thankYouModule(ThankYouModule thankYouModule) {
            this.thankYouModule = Preconditions.checkNotNull(thankYouModule);
            return this;
        }

        public PurchaseConfirmationComponent build() {
            // For example, builder().applicationComponent(app).build() with no thankYouModule call
            // fails here and names ThankYouModule.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(thankYouModule, ThankYouModule.class);
            return new PurchaseConfirmationComponent(applicationComponent, thankYouModule);
        }
    }
}
