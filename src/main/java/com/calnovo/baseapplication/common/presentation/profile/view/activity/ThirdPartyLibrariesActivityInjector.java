/*
 * Gives a ThirdPartyLibrariesActivity its presenter, a ThirdPartyLicensesPresenter, drawn from a
 * Dagger Provider each time injectMembers runs; the static injectPresenter performs the plain
 * field write and can be called on its own.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import preferences.navigation.ThirdPartyLicensesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyLibrariesActivityInjector implements MembersInjector<ThirdPartyLibrariesActivity> {
    private final Provider<ThirdPartyLicensesPresenter> presenterProvider;

    public ThirdPartyLibrariesActivityInjector(Provider<ThirdPartyLicensesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThirdPartyLibrariesActivity> create(Provider<ThirdPartyLicensesPresenter> presenterProvider) {
        return new ThirdPartyLibrariesActivityInjector(presenterProvider);
    }

    public static void injectPresenter(ThirdPartyLibrariesActivity instance,
                                       ThirdPartyLicensesPresenter presenter) {
        // No null check: whatever is passed, null included, replaces the current field value.
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ThirdPartyLibrariesActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
