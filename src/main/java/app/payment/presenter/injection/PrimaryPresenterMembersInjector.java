/*
 * Fills the injectedPresenter field of a SearchFragment with a SearchCategoriesPresenter taken
 * from a Provider. create and the constructor only store the provider; injectMembers asks it for a
 * presenter each time it runs and routes the write through the static injectInjectedPresenter.
 */
package app.payment.presenter.injection;

import app.payment.presenter.SearchCategoriesPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrimaryPresenterMembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<SearchCategoriesPresenter> injectedPresenterProvider;

    public PrimaryPresenterMembersInjector(Provider<SearchCategoriesPresenter> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SearchFragment instance) {
        // get() runs again on every call, so whether fragments share one presenter is decided by
        // the provider, not here.
        injectInjectedPresenter(instance, this.injectedPresenterProvider.get());
    }

    public static MembersInjector<SearchFragment> create(Provider<SearchCategoriesPresenter> injectedPresenterProvider) {
        return new PrimaryPresenterMembersInjector(injectedPresenterProvider);
    }

    public static void injectInjectedPresenter(SearchFragment instance, SearchCategoriesPresenter injectedPresenter) {
        instance.injectedPresenter = injectedPresenter;
    }
}
