/*
 * Supplies the reader SDK's DatabaseHelper by asking GuestUserMigrationModule for one built from a
 * project id and an Android Context. get reads both providers and passes them, with the held
 * module, to the static method, which rejects a null helper.
 */
package app.di.factory;

import android.content.Context;
import com.calnovo.sdk.data.database.DatabaseHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The reader SDK's database helper for the project.
 */
public final class SdkDatabaseHelperModule implements Provider<DatabaseHelper> {
    private final GuestUserMigrationModule module;
    private final Provider<Integer> projectIdProvider;
    private final Provider<Context> contextProvider;

    public SdkDatabaseHelperModule(GuestUserMigrationModule module,
            Provider<Integer> projectIdProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.projectIdProvider = projectIdProvider;
        this.contextProvider = contextProvider;
    }

    public static SdkDatabaseHelperModule create(GuestUserMigrationModule module,
            Provider<Integer> projectIdProvider,
            Provider<Context> contextProvider) {
        return new SdkDatabaseHelperModule(module, projectIdProvider, contextProvider);
    }

    public static DatabaseHelper provideSdkDatabaseHelper$app_release(GuestUserMigrationModule instance,
            int projectId,
            Context context) {
        // A null helper from the module ends here as a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideSdkDatabaseHelper$app_release(projectId, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DatabaseHelper get() {
        // projectIdProvider yields a boxed Integer that is unboxed into the int parameter, so a
        // null project id throws a NullPointerException before the module is called.
        return provideSdkDatabaseHelper$app_release(module, projectIdProvider.get(), contextProvider.get());
    }
}
