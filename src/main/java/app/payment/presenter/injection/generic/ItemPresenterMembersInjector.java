/*
 * Hands an ItemView its ItemPresenter: injectMembers takes one presenter from the stored Provider
 * per call and passes it to the static injectPresenter, which assigns the view's presenter field.
 */
package app.payment.presenter.injection.generic;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemPresenterMembersInjector implements MembersInjector<ItemView> {
    private final Provider<ItemPresenter> presenterProvider;

    public ItemPresenterMembersInjector(Provider<ItemPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ItemView instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static MembersInjector<ItemView> create(Provider<ItemPresenter> presenterProvider) {
        return new ItemPresenterMembersInjector(presenterProvider);
    }

    public static void injectPresenter(ItemView instance, ItemPresenter presenter) {
        instance.presenter = presenter;
    }
}
