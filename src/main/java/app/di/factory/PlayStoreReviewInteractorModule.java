/*
 * Supplies a ReviewInteractor through ActivityModule2. On each get the UserManagerRepository is
 * resolved and passed, with the stored module, to the static helper, which calls the module's
 * providePlayStoreReviewInteractor$app_release. The module decides which implementation is
 * returned, and a null from it is rejected.
 */
package app.di.factory;

import app.review.ReviewInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The store review prompt for the component's activity.
 */
public final class PlayStoreReviewInteractorModule implements Provider<ReviewInteractor> {
    private final ActivityModule2 module;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Stores the module and the provider without resolving either.
     */
    public PlayStoreReviewInteractorModule(ActivityModule2 module,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static PlayStoreReviewInteractorModule create(ActivityModule2 module,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new PlayStoreReviewInteractorModule(module, userManagerRepositoryProvider);
    }

    /**
     * Null-checked with Dagger's Preconditions, which throws a NullPointerException carrying the
     * message below.
     */
    public static ReviewInteractor providePlayStoreReviewInteractor$app_release(ActivityModule2 instance,
            UserManagerRepository userManagerRepository) {
        return Preconditions.checkNotNull(instance.providePlayStoreReviewInteractor$app_release(userManagerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReviewInteractor get() {
        return providePlayStoreReviewInteractor$app_release(module, userManagerRepositoryProvider.get());
    }
}
