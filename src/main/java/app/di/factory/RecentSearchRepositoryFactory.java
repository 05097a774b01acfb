/*
 * Provides a RecentSearchRepository by passing the App instance from its provider to
 * RecentSearchModule on each get, and fails with a NullPointerException if the module returns
 * null.
 */
package app.di.factory;

import app.App;
import app.domain.repository.search.RecentSearchRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentSearchRepositoryFactory implements Provider<RecentSearchRepository> {
    private final RecentSearchModule module;
    private final Provider<App> appProvider;

    public RecentSearchRepositoryFactory(RecentSearchModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static RecentSearchRepositoryFactory create(RecentSearchModule module,
                                                       Provider<App> appProvider) {
        return new RecentSearchRepositoryFactory(module, appProvider);
    }

    /**
     * App is the only input; the module builds the repository from it, and the result is checked
     * for null before it is returned.
     */
    public static RecentSearchRepository provideRecentSearchRepository$app_release(RecentSearchModule instance,
                                                                       App app) {
        return Preconditions.checkNotNull(instance.provideRecentSearchRepository$app_release(app),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecentSearchRepository get() {
        // The App provider is called on every get, not once at construction.
        return provideRecentSearchRepository$app_release(module, appProvider.get());
    }
}
