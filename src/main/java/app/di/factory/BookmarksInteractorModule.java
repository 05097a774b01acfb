/*
 * Provides the library's bookmark interactor. Each dependency is pulled from its Provider only
 * when get runs, and the library source-screen string, read from the supplied Context's resources,
 * is passed as the last argument. The six providers are stored once, and every get builds a new
 * LibraryBookmarksInteractorImpl from fresh get calls on each of them.
 */
package app.di.factory;

import android.content.Context;

import app.database.repository.NewsstandsDatabaseRepository;
import app.domain.interactor.BookmarkInteractor2;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.LibraryBookmarksInteractorImpl;
import app.domain.repository.library.LibraryConfigurationRepository;
import com.audiencemedia.app2189.R;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import javax.inject.Provider;

/**
 * The library's bookmarks, tracked with the library as their source screen.
 */
public final class BookmarksInteractorModule implements Provider<BookmarkInteractor2> {
    /**
     * Each field is a Provider rather than a value, so the dependency behind it may differ between
     * get calls if its binding is unscoped.
     */
    private final Provider<NewsstandsDatabaseRepository> databaseProvider;
    private final Provider<LibraryConfigurationRepository> configurationProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ConnectivityRepository> connectivityProvider;
    private final Provider<CalnovoSdkInteractor> sdkInteractorProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers; none is called here, so nothing is built until get.
     */
    public BookmarksInteractorModule(Provider<NewsstandsDatabaseRepository> databaseProvider,
            Provider<LibraryConfigurationRepository> configurationProvider, Provider<AnalyticsTracker> analyticsProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<CalnovoSdkInteractor> sdkInteractorProvider,
            Provider<Context> contextProvider) {
        this.databaseProvider = databaseProvider;
        this.configurationProvider = configurationProvider;
        this.analyticsProvider = analyticsProvider;
        this.connectivityProvider = connectivityProvider;
        this.sdkInteractorProvider = sdkInteractorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Forwards the six providers to the constructor in the same order they are received.
     */
    public static BookmarksInteractorModule create(LibraryModule module,
            Provider<NewsstandsDatabaseRepository> databaseProvider,
            Provider<LibraryConfigurationRepository> configurationProvider, Provider<AnalyticsTracker> analyticsProvider,
            Provider<ConnectivityRepository> connectivityProvider, Provider<CalnovoSdkInteractor> sdkInteractorProvider,
            Provider<Context> contextProvider) {
        return new BookmarksInteractorModule(databaseProvider, configurationProvider, analyticsProvider,
                connectivityProvider, sdkInteractorProvider, contextProvider);
    }

    @Override
    public BookmarkInteractor2 get() {
        // The constructor takes configuration before database, the reverse of the field order, so
        // swapping these two arguments would not match the constructor. The Context is used only
        // to resolve the source-screen string and is not passed on.
        return new LibraryBookmarksInteractorImpl(configurationProvider.get(), databaseProvider.get(),
                analyticsProvider.get(), connectivityProvider.get(), sdkInteractorProvider.get(),
                contextProvider.get().getString(R.string.zsdk_an_value_sourcescreen_library));
    }
}
