/*
 * Sets the presenter field of an AddPaymentMethodActivity from a Dagger Provider of
 * AddPaymentMethodPresenter, either through injectMembers or, when a presenter is already in hand,
 * through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import preferences.navigation.AddPaymentMethodPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentMethodActivityInjector implements MembersInjector<AddPaymentMethodActivity> {
    private final Provider<AddPaymentMethodPresenter> presenterProvider;

    public AddPaymentMethodActivityInjector(Provider<AddPaymentMethodPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddPaymentMethodActivity> create(
            Provider<AddPaymentMethodPresenter> presenterProvider) {
        return new AddPaymentMethodActivityInjector(presenterProvider);
    }

    public static void injectPresenter(AddPaymentMethodActivity instance,
                                       AddPaymentMethodPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(AddPaymentMethodActivity instance) {
        // get() runs on each call, so a second injection of the same activity overwrites its
        // presenter with whatever the provider returns then.
        injectPresenter(instance, presenterProvider.get());
    }
}
