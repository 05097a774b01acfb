/*
 * Gives an InternationalStoresActivity its InternationalStoresPresenter through Dagger's
 * MembersInjector: create wraps a provider, and injectMembers pulls one value from it and passes
 * it to injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import preferences.navigation.InternationalStoresPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalStoresActivityInjector implements MembersInjector<InternationalStoresActivity> {
    private final Provider<InternationalStoresPresenter> presenterProvider;

    public InternationalStoresActivityInjector(Provider<InternationalStoresPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InternationalStoresActivity> create(
            Provider<InternationalStoresPresenter> presenterProvider) {
        return new InternationalStoresActivityInjector(presenterProvider);
    }

    /**
     * Writes the field with no check, so a null presenter is stored as is and any earlier value is
     * replaced.
     */
    public static void injectPresenter(InternationalStoresActivity instance,
                                       InternationalStoresPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(InternationalStoresActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
