/*
 * Supplies LibraryIssuesSyncInteractor as a new LibraryIssuesSyncInteractorImpl on each get(). It
 * is built over the search API, the newsstand database, the SDK repository and the user manager.
 */
package app.di.factory;

import app.database.repository.NewsstandsDatabaseRepository;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.domain.interactor.LibraryIssuesSyncInteractorImpl;
import app.domain.repository.sdk.SdkRepository;
import app.taldevex.api.SearchRepository;
import app.user.repository.UserManagerRepository;

import javax.inject.Provider;

/**
 * Saves the user's library pages from the server in the database.
 */
public final class LibraryIssuesSyncModule implements Provider<LibraryIssuesSyncInteractor> {
    /**
     * The server-side search API the sync reads pages from.
     */
    private final Provider<SearchRepository> apiProvider;
    private final Provider<NewsstandsDatabaseRepository> databaseProvider;
    private final Provider<SdkRepository> sdkProvider;
    private final Provider<UserManagerRepository> userProvider;

    /**
     * Only stores the Providers, so constructing this object resolves nothing.
     */
    public LibraryIssuesSyncModule(Provider<SearchRepository> apiProvider,
            Provider<NewsstandsDatabaseRepository> databaseProvider, Provider<SdkRepository> sdkProvider,
            Provider<UserManagerRepository> userProvider) {
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.sdkProvider = sdkProvider;
        this.userProvider = userProvider;
    }

    /**
     * Static factory that passes the four Providers to the constructor.
     */
    public static LibraryIssuesSyncModule create(LibraryModule module, Provider<SearchRepository> apiProvider,
            Provider<NewsstandsDatabaseRepository> databaseProvider, Provider<SdkRepository> sdkProvider,
            Provider<UserManagerRepository> userProvider) {
        return new LibraryIssuesSyncModule(apiProvider, databaseProvider, sdkProvider, userProvider);
    }

    @Override
    public LibraryIssuesSyncInteractor get() {
        // Arguments follow this class's field order. Each Provider is resolved once per call, left
        // to right.
        return new LibraryIssuesSyncInteractorImpl(apiProvider.get(), databaseProvider.get(), sdkProvider.get(),
                userProvider.get());
    }
}
