/*
 * Fills the injectedPresenter field of a CategoriesFragment with a CategoriesPresenter taken from
 * a Provider. create and the constructor only store the provider; injectMembers asks it for a
 * presenter each time it runs and routes the write through the static injectInjectedPresenter.
 */
package app.categories.view;

import app.payment.presenter.CategoriesPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecondaryPresenterMembersInjector implements MembersInjector<CategoriesFragment> {
    private final Provider<CategoriesPresenter> injectedPresenterProvider;

    public SecondaryPresenterMembersInjector(Provider<CategoriesPresenter> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CategoriesFragment instance) {
        // get() runs again on every call, so whether fragments share one presenter is decided by
        // the provider, not here.
        injectInjectedPresenter(instance, this.injectedPresenterProvider.get());
    }

    public static MembersInjector<CategoriesFragment> create(Provider<CategoriesPresenter> injectedPresenterProvider) {
        return new SecondaryPresenterMembersInjector(injectedPresenterProvider);
    }

    public static void injectInjectedPresenter(CategoriesFragment instance, CategoriesPresenter injectedPresenter) {
        instance.injectedPresenter = injectedPresenter;
    }
}
