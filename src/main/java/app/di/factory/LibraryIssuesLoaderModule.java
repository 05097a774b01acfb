/*
 * Supplies LibraryIssuesSource as a new LibraryIssuesLoaderImpl on each get(). It is built from
 * sync, archive, database, SDK and user Providers. LibraryIssuesSyncModule in this document
 * supplies the sync interactor type this loader takes, so getting a loader can also construct a
 * new sync interactor.
 */
package app.di.factory;

import app.database.repository.NewsstandsDatabaseRepository;
import app.domain.interactor.ArchiveSyncInteractor;
import app.domain.interactor.LibraryIssuesLoaderImpl;
import app.domain.interactor.LibraryIssuesSource;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.domain.repository.sdk.SdkRepository;
import app.user.repository.UserManagerRepository;

import javax.inject.Provider;

/**
 * Loads the whole library: archived state, then every page, then the SDK's leftovers dropped.
 */
public final class LibraryIssuesLoaderModule implements Provider<LibraryIssuesSource> {
    /**
     * The sync interactor. It is the first argument to the implementation.
     */
    private final Provider<LibraryIssuesSyncInteractor> syncProvider;
    private final Provider<ArchiveSyncInteractor> archiveProvider;
    private final Provider<NewsstandsDatabaseRepository> databaseProvider;
    private final Provider<UserManagerRepository> userProvider;
    private final Provider<SdkRepository> sdkProvider;

    /**
     * Only stores the Providers, so constructing this object resolves nothing.
     */
    public LibraryIssuesLoaderModule(Provider<LibraryIssuesSyncInteractor> syncProvider,
            Provider<ArchiveSyncInteractor> archiveProvider, Provider<NewsstandsDatabaseRepository> databaseProvider,
            Provider<UserManagerRepository> userProvider, Provider<SdkRepository> sdkProvider) {
        this.syncProvider = syncProvider;
        this.archiveProvider = archiveProvider;
        this.databaseProvider = databaseProvider;
        this.userProvider = userProvider;
        this.sdkProvider = sdkProvider;
    }

    /**
     * Static factory that passes the five Providers to the constructor.
     */
    public static LibraryIssuesLoaderModule create(LibraryModule module,
            Provider<LibraryIssuesSyncInteractor> syncProvider, Provider<ArchiveSyncInteractor> archiveProvider,
            Provider<NewsstandsDatabaseRepository> databaseProvider, Provider<UserManagerRepository> userProvider,
            Provider<SdkRepository> sdkProvider) {
        return new LibraryIssuesLoaderModule(syncProvider, archiveProvider, databaseProvider, userProvider, sdkProvider);
    }

    @Override
    public LibraryIssuesSource get() {
        // The SDK repository goes before the user repository in the implementation's constructor,
        // the reverse of this class's field order. The Providers are resolved left to right in
        // that argument order.
        return new LibraryIssuesLoaderImpl(syncProvider.get(), archiveProvider.get(), databaseProvider.get(),
                sdkProvider.get(), userProvider.get());
    }
}
