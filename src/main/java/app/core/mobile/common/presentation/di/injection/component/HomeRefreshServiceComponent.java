/*
 * Injects the home refresh service by setting its dependencies directly. The builder requires the
 * application graph and the service's module. inject builds a network receiver through the module,
 * using the graph's connectivity repository, and sets the graph's archive interactor on the
 * service. Nothing here registers the receiver.
 */
package app.core.mobile.common.presentation.di.injection.component;

import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService;

import app.core.mobile.common.presentation.di.injection.module.HomeRefreshServiceModule;
import app.di.purchaseconfirmation.AppComponent;

import dagger.internal.Preconditions;

/**
 * The home refresh service's graph: its network receiver from the service's module, the archive
 * interactor from the application graph.
 */
public final class HomeRefreshServiceComponent implements app.di.purchaseconfirmation.HomeRefreshServiceComponent {
    private final AppComponent applicationComponent;
    private final HomeRefreshServiceModule homeRefreshServiceModule;

    private HomeRefreshServiceComponent(AppComponent applicationComponent, HomeRefreshServiceModule homeRefreshServiceModule) {
        this.applicationComponent = applicationComponent;
        this.homeRefreshServiceModule = homeRefreshServiceModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HomeRefreshService homeRefreshService) {
        // A new receiver is built on each inject, so injecting the same service twice replaces the
        // receiver it held.
        homeRefreshService.setNetworkChangeReceiver(homeRefreshServiceModule.provideNetworkChangeReceiver$app_release(
                applicationComponent.connectivityRepository()));
        // The archive interactor comes straight from the application graph, with no module
        // involved.
        homeRefreshService.setArchiveInteractor(applicationComponent.archiveInteractor());
    }

    /**
     * Setters reject null immediately; build then rejects any requirement that was never set.
     */
    public static final class Builder {
        private AppComponent applicationComponent;
        private HomeRefreshServiceModule homeRefreshServiceModule;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder homeRefreshServiceModule(HomeRefreshServiceModule homeRefreshServiceModule) {
            this.homeRefreshServiceModule = Preconditions.checkNotNull(homeRefreshServiceModule);
            return this;
        }

        public HomeRefreshServiceComponent build() {
            // These throw an IllegalStateException naming the missing type if its setter was never
            // called.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(homeRefreshServiceModule, HomeRefreshServiceModule.class);
            return new HomeRefreshServiceComponent(applicationComponent, homeRefreshServiceModule);
        }
    }
}
