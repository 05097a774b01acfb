/*
 * Supplies the ContentOwnerMigrationRepository. get resolves a DatabaseRepository and passes it,
 * with the stored GuestUserMigrationModule, to the static helper, which asks the module for the
 * repository and refuses a null result. The module decides how the repository is built; this class
 * routes the dependency.
 */
package app.di.factory;

import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The content owner migration, done by the reader SDK's database repository.
 */
public final class OwnerMigrationRepositoryModule implements Provider<ContentOwnerMigrationRepository> {
    private final GuestUserMigrationModule module;
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    public OwnerMigrationRepositoryModule(GuestUserMigrationModule module,
            Provider<DatabaseRepository> databaseRepositoryProvider) {
        this.module = module;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
    }

    public static OwnerMigrationRepositoryModule create(GuestUserMigrationModule module,
            Provider<DatabaseRepository> databaseRepositoryProvider) {
        return new OwnerMigrationRepositoryModule(module, databaseRepositoryProvider);
    }

    /**
     * Throws a NullPointerException with the message below when the module's method returns null.
     */
    public static ContentOwnerMigrationRepository providesOwnerMigrationRepository$app_release(GuestUserMigrationModule instance,
            DatabaseRepository databaseRepository) {
        return Preconditions.checkNotNull(instance.providesOwnerMigrationRepository$app_release(databaseRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The database repository is fetched anew on each call; whether that yields a shared instance
     * depends on how its provider is bound.
     */
    @Override
    public ContentOwnerMigrationRepository get() {
        return providesOwnerMigrationRepository$app_release(module, databaseRepositoryProvider.get());
    }
}
