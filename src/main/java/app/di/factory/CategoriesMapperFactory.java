/*
 * Supplies a CategoriesMapper from CategoriesModule; with no dependencies, get simply calls the
 * module through the static helper each time.
 */
package app.di.factory;

import com.calnovo.database_app.mapper.CategoriesMapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesMapperFactory implements Provider<CategoriesMapper> {
    private final CategoriesModule module;

    public CategoriesMapperFactory(CategoriesModule module) {
        this.module = module;
    }

    public static CategoriesMapperFactory create(CategoriesModule module) {
        return new CategoriesMapperFactory(module);
    }

    /**
     * Returns the module's mapper unchanged when it is non-null; a null from the module throws a
     * NullPointerException with the message below.
     */
    public static CategoriesMapper provideCategoriesMapper$app_release(CategoriesModule instance) {
        return Preconditions.checkNotNull(instance.provideCategoriesMapper$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoriesMapper get() {
        return provideCategoriesMapper$app_release(module);
    }
}
