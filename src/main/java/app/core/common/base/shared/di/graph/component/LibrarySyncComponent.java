/*
 * Injects the library sync service's presenter. It builds a sync interactor, then an issues source
 * over it, then the presenter, each from a LibraryModule2 method fed with repositories taken from
 * the application component. The Builder requires both the application component and the module
 * before build. After that the component only reads them.
 */
package app.core.common.base.shared.di.graph.component;

import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService;
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncServiceMembersInjector;

import app.di.factory.LibraryModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.di.purchaseconfirmation.LibrarySyncServiceComponent;
import app.domain.interactor.LibraryIssuesSource;
import app.domain.interactor.LibraryIssuesSyncInteractor;

import dagger.internal.Preconditions;

/**
 * The library sync service's graph: the sync presenter from the service's module over the
 * application graph. Nothing is scoped: each injection builds its objects anew.
 */
public final class LibrarySyncComponent implements LibrarySyncServiceComponent {
    private final AppComponent applicationComponent;
    private final LibraryModule2 librarySyncServiceModule;

    private LibrarySyncComponent(AppComponent applicationComponent, LibraryModule2 librarySyncServiceModule) {
        this.applicationComponent = applicationComponent;
        this.librarySyncServiceModule = librarySyncServiceModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LibrarySyncService libraryService) {
        // The order follows the dependencies: the sync interactor must exist before the issues
        // source that takes it, and that source is then an argument of the presenter.
        LibraryIssuesSyncInteractor syncInteractor = librarySyncServiceModule.provideLibraryIssuesSyncInteractor$app_release(
                applicationComponent.taldevexBackendRepository(), applicationComponent.taldevexDatabaseRepository(),
                applicationComponent.calnovoSdkRepository(), applicationComponent.userManagerRepository());
        LibraryIssuesSource loader = librarySyncServiceModule.provideLibraryIssuesLoaderInteractor$app_release(syncInteractor,
                applicationComponent.archiveInteractor(), applicationComponent.taldevexDatabaseRepository(),
                applicationComponent.userManagerRepository(), applicationComponent.calnovoSdkRepository());
        // The presenter's view comes from the module itself, not from the service. The finished
        // presenter is set on the service through LibrarySyncServiceMembersInjector.
        LibrarySyncServiceMembersInjector.injectPresenter(libraryService, librarySyncServiceModule.providePresenter$app_release(
                librarySyncServiceModule.provideView$app_release(), applicationComponent.syncLibraryServiceRepository(),
                loader, applicationComponent.calnovoAnalyticsRepository(), applicationComponent.provideCoroutineDispatchers()));
    }

    public static final class Builder {
        private AppComponent applicationComponent;
        private LibraryModule2 librarySyncServiceModule;

        private Builder() {
        }

        /**
         * Each setter rejects null at once with checkNotNull, so a missing argument fails here
         * rather than later during injection.
         */
        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder librarySyncServiceModule(LibraryModule2 librarySyncServiceModule) {
            this.librarySyncServiceModule = Preconditions.checkNotNull(librarySyncServiceModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if either setter was never called,
         * so an incomplete component cannot be constructed.
         */
        public LibrarySyncComponent build() {
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(librarySyncServiceModule, LibraryModule2.class);
            return new LibrarySyncComponent(applicationComponent, librarySyncServiceModule);
        }
    }
}
