/*
 * Supplies the fragment held by a FragmentModule on every get(), and rejects a null result.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fragment the component is built for.
 */
public final class FragmentProviderModule implements Provider<Fragment> {
    /**
     * Read again on each get(). The fragment is not cached here.
     */
    private final FragmentModule module;

    public FragmentProviderModule(FragmentModule module) {
        this.module = module;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static FragmentProviderModule create(FragmentModule module) {
        return new FragmentProviderModule(module);
    }

    @Override
    public Fragment get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.fragment$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
