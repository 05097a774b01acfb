package com.calnovo.baseapplication.common.presentation.splash.view.activity;

import app.core.client.common.presentation.splash.presenter.SplashPresenter;

/**
 * Sets the presenter of a SplashActivity; the activity calls its component's inject in onCreate.
 */
public final class SplashActivity_MembersInjector {
    private SplashActivity_MembersInjector() {
    }

    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.setPresenter(presenter);
    }
}
