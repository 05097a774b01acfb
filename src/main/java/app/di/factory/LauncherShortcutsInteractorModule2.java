/*
 * Supplies LauncherShortcutsInteractor by constructing LauncherShortcutsInteractorImpl directly
 * over the repository Provider's result. The Provider is resolved on each get(). No null check is
 * needed, because a constructor result cannot be null.
 */
package app.di.factory;

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;

import javax.inject.Provider;

/**
 * The launcher shortcuts, over their repository.
 */
public final class LauncherShortcutsInteractorModule2 implements Provider<LauncherShortcutsInteractor> {
    private final FragmentModule module;
    /**
     * Called once per get().
     */
    private final Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider;

    public LauncherShortcutsInteractorModule2(FragmentModule module,
            Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
        this.module = module;
        this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
    }

    /**
     * Static factory identical to calling the constructor.
     */
    public static LauncherShortcutsInteractorModule2 create(FragmentModule module,
            Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
        return new LauncherShortcutsInteractorModule2(module, launcherShortcutsRepositoryProvider);
    }

    @Override
    public LauncherShortcutsInteractor get() {
        // Every call returns a new interactor. Whether the repository inside it is shared depends
        // on how the repository binding is scoped.
        return new LauncherShortcutsInteractorImpl(launcherShortcutsRepositoryProvider.get());
    }
}
