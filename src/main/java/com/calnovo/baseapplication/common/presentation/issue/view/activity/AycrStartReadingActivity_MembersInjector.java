/*
 * Passes the presenter into an AycrStartReadingActivity through its setter, as a static helper
 * whose private constructor keeps it from being created elsewhere.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.AycrStartReadingPresenter;

/**
 * Sets the AycrStartReadingActivity's injected members.
 */
public final class AycrStartReadingActivity_MembersInjector {

  private AycrStartReadingActivity_MembersInjector() {
  }

  public static void injectPresenter(AycrStartReadingActivity instance, AycrStartReadingPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
