/*
 * Sets a RestorePurchaseActivity's presenter, a RestorePurchasesPresenter, from a Dagger Provider
 * when injectMembers is called; the static injectPresenter does the assignment and is shared by
 * both ways in.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import preferences.navigation.RestorePurchasesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePurchaseActivityInjector implements MembersInjector<RestorePurchaseActivity> {
    private final Provider<RestorePurchasesPresenter> presenterProvider;

    public RestorePurchaseActivityInjector(Provider<RestorePurchasesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same as calling the constructor; the provider is kept and not queried until injection.
     */
    public static MembersInjector<RestorePurchaseActivity> create(
            Provider<RestorePurchasesPresenter> presenterProvider) {
        return new RestorePurchaseActivityInjector(presenterProvider);
    }

    public static void injectPresenter(RestorePurchaseActivity instance,
                                       RestorePurchasesPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(RestorePurchaseActivity instance) {
        // Calls get() each time, so repeated injection may swap the presenter.
        injectPresenter(instance, presenterProvider.get());
    }
}
