/*
 * Builds a new LauncherShortcutsRepository over the application object on each get(). This is the
 * variant constructed with a FragmentModule.
 */
package app.di.factory;

import app.App;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;

import javax.inject.Provider;

/**
 * The launcher shortcuts of the application.
 */
public final class LauncherShortcutsRepositoryModule2 implements Provider<LauncherShortcutsRepository> {
    private final FragmentModule module;
    /**
     * Resolved on every get().
     */
    private final Provider<App> appProvider;

    public LauncherShortcutsRepositoryModule2(FragmentModule module,
            Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static LauncherShortcutsRepositoryModule2 create(FragmentModule module,
            Provider<App> appProvider) {
        return new LauncherShortcutsRepositoryModule2(module, appProvider);
    }

    @Override
    public LauncherShortcutsRepository get() {
        // A new repository per call. There is no null check, since a constructor result cannot be
        // null.
        return new LauncherShortcutsRepository(appProvider.get());
    }
}
