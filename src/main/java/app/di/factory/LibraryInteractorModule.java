/*
 * Supplies LibraryIssuesInteractor by constructing a new LibraryIssuesInteractorImpl from five
 * Providers, resolved once each on every get(). LibraryIssuesLoaderModule in this document
 * supplies a LibraryIssuesSource, and that loader in turn needs the interactor
 * LibraryIssuesSyncModule supplies. With unscoped bindings, one get() here can construct the whole
 * chain.
 */
package app.di.factory;

import app.database.repository.NewsstandsDatabaseRepository;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesInteractorImpl;
import app.domain.interactor.LibraryIssuesSource;
import app.domain.repository.library.LibraryConfigurationRepository;
import app.domain.repository.sdk.SdkRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import javax.inject.Provider;

/**
 * The library's issues: the database's, then the server's, each merged with the SDK's.
 */
public final class LibraryInteractorModule implements Provider<LibraryIssuesInteractor> {
    /**
     * The library's issue source. It is the first argument to the implementation.
     */
    private final Provider<LibraryIssuesSource> loaderProvider;
    private final Provider<NewsstandsDatabaseRepository> databaseProvider;
    private final Provider<LibraryConfigurationRepository> configurationProvider;
    private final Provider<ConnectivityRepository> connectivityProvider;
    private final Provider<SdkRepository> sdkProvider;

    /**
     * Only stores the Providers, so constructing this object resolves nothing.
     */
    public LibraryInteractorModule(Provider<LibraryIssuesSource> loaderProvider,
            Provider<NewsstandsDatabaseRepository> databaseProvider,
            Provider<LibraryConfigurationRepository> configurationProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<SdkRepository> sdkProvider) {
        this.loaderProvider = loaderProvider;
        this.databaseProvider = databaseProvider;
        this.configurationProvider = configurationProvider;
        this.connectivityProvider = connectivityProvider;
        this.sdkProvider = sdkProvider;
    }

    /**
     * Static factory that passes the five Providers to the constructor.
     */
    public static LibraryInteractorModule create(LibraryModule module, Provider<LibraryIssuesSource> loaderProvider,
            Provider<NewsstandsDatabaseRepository> databaseProvider,
            Provider<LibraryConfigurationRepository> configurationProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<SdkRepository> sdkProvider) {
        return new LibraryInteractorModule(loaderProvider, databaseProvider, configurationProvider,
                connectivityProvider, sdkProvider);
    }

    @Override
    public LibraryIssuesInteractor get() {
        // The implementation takes the configuration before the database, the reverse of this
        // class's field order. Because the two have distinct types, swapping them would not
        // compile.
        return new LibraryIssuesInteractorImpl(loaderProvider.get(), configurationProvider.get(),
                databaseProvider.get(), connectivityProvider.get(), sdkProvider.get());
    }
}
