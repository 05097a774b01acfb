/*
 * Supplies the reader SDK's DatabaseRepository by passing a DatabaseHelper to
 * GuestUserMigrationModule's provider method. get fetches the helper from its provider and then
 * calls the static method, which null-checks the repository the module returns.
 * SdkDatabaseHelperModule in this package is one provider of such a helper.
 */
package app.di.factory;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The reader SDK's database repository over the helper.
 */
public final class SdkDatabaseRepositoryModule implements Provider<DatabaseRepository> {
    private final GuestUserMigrationModule module;
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public SdkDatabaseRepositoryModule(GuestUserMigrationModule module,
            Provider<DatabaseHelper> databaseHelperProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static SdkDatabaseRepositoryModule create(GuestUserMigrationModule module,
            Provider<DatabaseHelper> databaseHelperProvider) {
        return new SdkDatabaseRepositoryModule(module, databaseHelperProvider);
    }

    public static DatabaseRepository providesSDKDatabaseRepository$app_release(GuestUserMigrationModule instance,
            DatabaseHelper databaseHelper) {
        return Preconditions.checkNotNull(instance.providesSDKDatabaseRepository$app_release(databaseHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DatabaseRepository get() {
        // The helper is fetched before the module call, so any failure in building it surfaces
        // here before a repository is made.
        return providesSDKDatabaseRepository$app_release(module, databaseHelperProvider.get());
    }
}
