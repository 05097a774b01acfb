/*
 * Supplies LauncherShortcutsRepository by passing the App from its Provider to ActivityModule2's
 * provide method. A null result is rejected.
 */
package app.di.factory;

import app.App;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The launcher shortcuts repository, built from the application.
 */
public final class LauncherShortcutsRepositoryModule implements Provider<LauncherShortcutsRepository> {
    /**
     * The module whose provide method constructs the repository.
     */
    private final ActivityModule2 module;
    /**
     * Resolved on every get(), not at construction.
     */
    private final Provider<App> appProvider;

    public LauncherShortcutsRepositoryModule(ActivityModule2 module,
            Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static LauncherShortcutsRepositoryModule create(ActivityModule2 module,
            Provider<App> appProvider) {
        return new LauncherShortcutsRepositoryModule(module, appProvider);
    }

    /**
     * Lets a caller that already holds the App invoke the module directly.
     */
    public static LauncherShortcutsRepository provideLauncherShortcutsRepository$app_release(ActivityModule2 instance,
            App app) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideLauncherShortcutsRepository$app_release(app),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LauncherShortcutsRepository get() {
        // Resolves the App, then passes it to the module.
        return provideLauncherShortcutsRepository$app_release(module, appProvider.get());
    }
}
