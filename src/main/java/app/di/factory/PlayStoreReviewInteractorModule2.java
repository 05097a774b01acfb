/*
 * Supplies a PlayStoreReviewInteractor bound to the activity that hosts the FragmentModule's
 * fragment, together with the UserManagerRepository resolved from its provider.
 */
package app.di.factory;

import app.review.PlayStoreReviewInteractor;
import app.review.ReviewInteractor;
import app.user.repository.UserManagerRepository;

import javax.inject.Provider;

/**
 * The store review prompt, shown over the fragment's activity.
 */
public final class PlayStoreReviewInteractorModule2 implements Provider<ReviewInteractor> {
    private final FragmentModule module;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;

    public PlayStoreReviewInteractorModule2(FragmentModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    }

    public static PlayStoreReviewInteractorModule2 create(FragmentModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider) {
        return new PlayStoreReviewInteractorModule2(module, userManagerRepositoryProvider);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so get must
     * run while the fragment has an activity. Each call builds a new interactor.
     */
    @Override
    public ReviewInteractor get() {
        return new PlayStoreReviewInteractor(module.fragment$app_release().requireActivity(), userManagerRepositoryProvider.get());
    }
}
