/*
 * Supplies, as a Context Provider, whatever ActivityModule2's provideContext returns, which is its
 * activity. Each get asks the module again, and a null result throws NullPointerException carrying
 * the @Provides message.
 */
package app.di.factory;

import android.content.Context;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The activity the component is built for, as a Context.
 */
public final class AppContextModule implements Provider<Context> {
    private final ActivityModule2 module;

    public AppContextModule(ActivityModule2 module) {
        this.module = module;
    }

    public static AppContextModule create(ActivityModule2 module) {
        return new AppContextModule(module);
    }

    /**
     * Static, so get and callers with only a module instance share one null check.
     */
    public static Context provideContext$app_release(ActivityModule2 instance) {
        return Preconditions.checkNotNull(instance.provideContext$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext$app_release(module);
    }
}
