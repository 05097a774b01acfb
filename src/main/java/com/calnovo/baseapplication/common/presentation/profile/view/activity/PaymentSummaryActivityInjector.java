/*
 * Injects the presenter field of a PaymentSummaryActivity, typed as PaymentSummaryContract, from a
 * Dagger Provider; create and the constructor only store the provider and injectMembers does the
 * fetch.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import preferences.navigation.PaymentSummaryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryActivityInjector implements MembersInjector<PaymentSummaryActivity> {
    private final Provider<PaymentSummaryContract> presenterProvider;

    public PaymentSummaryActivityInjector(Provider<PaymentSummaryContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaymentSummaryActivity> create(
            Provider<PaymentSummaryContract> presenterProvider) {
        return new PaymentSummaryActivityInjector(presenterProvider);
    }

    public static void injectPresenter(PaymentSummaryActivity instance,
                                       PaymentSummaryContract presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(PaymentSummaryActivity instance) {
        // One provider lookup per call; the value goes through injectPresenter, the same setter
        // callers can use directly.
        injectPresenter(instance, presenterProvider.get());
    }
}
