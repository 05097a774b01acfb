package com.calnovo.baseapplication.common.presentation.home.view.activity;

import app.home.presenter.HomePresenter;

/**
 * Sets the home screen's injected fields; the presenter field is protected, so this sits in the
 * screen's package.
 */
public final class HomeActivity_MembersInjector {
  private HomeActivity_MembersInjector() {
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
