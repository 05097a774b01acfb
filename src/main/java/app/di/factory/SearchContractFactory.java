/*
 * Supplies a SearchContract from SearchModule with no dependencies; get calls the module through
 * the static helper on every request.
 */
package app.di.factory;

import app.payment.presenter.injection.generic.SearchContract;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchContractFactory implements Provider<SearchContract> {
    private final SearchModule module;

    public SearchContractFactory(SearchModule module) {
        this.module = module;
    }

    public static SearchContractFactory create(SearchModule module) {
        return new SearchContractFactory(module);
    }

    /**
     * Returns the module's contract unchanged; a null from the module throws a
     * NullPointerException instead.
     */
    public static SearchContract provideSearchContract$app_release(SearchModule module) {
        return Preconditions.checkNotNull(module.provideSearchContract$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchContract get() {
        return provideSearchContract$app_release(this.module);
    }
}
