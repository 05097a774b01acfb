/*
 * Sets the presenter field of a StorefrontFragment from a Provider of StorefrontPresenter.
 * injectMembers takes one presenter from the provider on each call and passes it to the static
 * injectPresenter, which writes the field directly and can also be called on its own.
 */
package app.billing.presenter.injection;

import app.billing.presenter.StorefrontPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BillingPresenterMembersInjector implements MembersInjector<StorefrontFragment> {
    private final Provider<StorefrontPresenter> presenterProvider;

    public BillingPresenterMembersInjector(Provider<StorefrontPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(StorefrontFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static MembersInjector<StorefrontFragment> create(Provider<StorefrontPresenter> presenterProvider) {
        return new BillingPresenterMembersInjector(presenterProvider);
    }

    public static void injectPresenter(StorefrontFragment instance, StorefrontPresenter presenter) {
        instance.presenter = presenter;
    }
}
