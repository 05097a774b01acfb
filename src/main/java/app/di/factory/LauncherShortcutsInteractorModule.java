/*
 * Supplies LauncherShortcutsInteractor by asking ActivityModule2 to build it. The repository comes
 * from a Provider resolved on each get(), and a null result is rejected.
 */
package app.di.factory;

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The launcher shortcuts interactor over the repository.
 */
public final class LauncherShortcutsInteractorModule implements Provider<LauncherShortcutsInteractor> {
    /**
     * The module whose provide method constructs the interactor.
     */
    private final ActivityModule2 module;
    /**
     * Called once per get(), never at construction.
     */
    private final Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider;

    public LauncherShortcutsInteractorModule(ActivityModule2 module,
            Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
        this.module = module;
        this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static LauncherShortcutsInteractorModule create(ActivityModule2 module,
            Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
        return new LauncherShortcutsInteractorModule(module, launcherShortcutsRepositoryProvider);
    }

    /**
     * Lets a caller that already holds the repository invoke the module directly.
     */
    public static LauncherShortcutsInteractor provideLauncherShortcutsInteractor$app_release(ActivityModule2 instance,
            LauncherShortcutsRepository launcherShortcutsRepository) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor$app_release(launcherShortcutsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LauncherShortcutsInteractor get() {
        // Resolves the repository first, then passes it to the module.
        return provideLauncherShortcutsInteractor$app_release(module, launcherShortcutsRepositoryProvider.get());
    }
}
