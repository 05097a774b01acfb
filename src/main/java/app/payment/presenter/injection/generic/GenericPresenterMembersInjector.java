/*
 * Sets the presenter field of a SearchResultsFragment of any element type T to a SearchView2 drawn
 * from a Provider. T only types the fragment, so the same provider kind serves every T, and
 * injectMembers forwards each fetched value to the static injectPresenter.
 */
package app.payment.presenter.injection.generic;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenericPresenterMembersInjector<T> implements MembersInjector<SearchResultsFragment<T>> {
    private final Provider<SearchView2> presenterProvider;

    public GenericPresenterMembersInjector(Provider<SearchView2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SearchResultsFragment<T> instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static <T> MembersInjector<SearchResultsFragment<T>> create(Provider<SearchView2> presenterProvider) {
        return new GenericPresenterMembersInjector<>(presenterProvider);
    }

    public static <T> void injectPresenter(SearchResultsFragment<T> instance, SearchView2 presenter) {
        instance.presenter = presenter;
    }
}
