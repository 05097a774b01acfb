/*
 * Injects a ProgressButtonPresenter into a ProgressButton's presenter field via Dagger's
 * MembersInjector; create only wraps the provider and injectMembers fetches from it.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressButtonInjector implements MembersInjector<ProgressButton> {
    private final Provider<ProgressButtonPresenter> presenterProvider;

    public ProgressButtonInjector(Provider<ProgressButtonPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProgressButton> create(
            Provider<ProgressButtonPresenter> presenterProvider) {
        return new ProgressButtonInjector(presenterProvider);
    }

    public static void injectPresenter(ProgressButton instance,
                                       ProgressButtonPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ProgressButton instance) {
        // get() runs on each call, so injecting the same button twice replaces its presenter with
        // what the provider returns the second time.
        injectPresenter(instance, presenterProvider.get());
    }
}
