/*
 * Supplies the FragmentModule's context as a Provider, asking the module on each get. A null from
 * the module throws NullPointerException with the @Provides message.
 */
package app.di.factory;

import android.content.Context;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fragment's context, from the fragment module.
 */
public final class ContextModule implements Provider<Context> {
    private final FragmentModule module;

    public ContextModule(FragmentModule module) {
        this.module = module;
    }

    public static ContextModule create(FragmentModule module) {
        return new ContextModule(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.provideContext$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
