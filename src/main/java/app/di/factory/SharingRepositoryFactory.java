/*
 * Produces a SharingRepository from AppModule, feeding it a SharingFeature resolved from a
 * provider at each get call. The module's result is rejected if it is null.
 */
package app.di.factory;

import app.core.base.common.presentation.shared.di.module.AppModule;
import app.sharing.SharingFeature;
import sharing.domain.repository.SharingRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharingRepositoryFactory implements Provider<SharingRepository> {
    private final AppModule module;
    /**
     * Typed as a SharingFeature provider despite its interactor-style name; its value is the
     * module's only input.
     */
    private final Provider<SharingFeature> sharingRepositoryInteractorProvider;

    public SharingRepositoryFactory(AppModule module, Provider<SharingFeature> sharingRepositoryInteractorProvider) {
        this.module = module;
        this.sharingRepositoryInteractorProvider = sharingRepositoryInteractorProvider;
    }

    public static SharingRepositoryFactory create(AppModule module,
                                                  Provider<SharingFeature> sharingRepositoryInteractorProvider) {
        return new SharingRepositoryFactory(module, sharingRepositoryInteractorProvider);
    }

    /**
     * Forwards the resolved SharingFeature to the module and returns its repository, throwing a
     * NullPointerException with the message below when the module returns null.
     */
    public static SharingRepository provideSharingRepository$app_release(AppModule instance,
                                                             SharingFeature sharingRepositoryInteractor) {
        return Preconditions.checkNotNull(instance.provideSharingRepository$app_release(sharingRepositoryInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharingRepository get() {
        // The SharingFeature provider is called anew on each get.
        return provideSharingRepository$app_release(module, sharingRepositoryInteractorProvider.get());
    }
}
