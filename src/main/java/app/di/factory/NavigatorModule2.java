/*
 * Supplies a Navigator built around the Fragment from fragmentProvider; create and the constructor
 * only store their two arguments.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;
import app.navigation.Navigator;

import javax.inject.Provider;

/**
 * A navigator that starts screens from the fragment, so their results come back to it.
 */
public final class NavigatorModule2 implements Provider<Navigator> {
    private final FragmentModule module;
    private final Provider<Fragment> fragmentProvider;

    public NavigatorModule2(FragmentModule module,
            Provider<Fragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static NavigatorModule2 create(FragmentModule module,
            Provider<Fragment> fragmentProvider) {
        return new NavigatorModule2(module, fragmentProvider);
    }

    /**
     * Asks fragmentProvider for the fragment and constructs a new Navigator on each call, so no
     * Navigator instance is shared between injections.
     */
    @Override
    public Navigator get() {
        return new Navigator(fragmentProvider.get());
    }
}
