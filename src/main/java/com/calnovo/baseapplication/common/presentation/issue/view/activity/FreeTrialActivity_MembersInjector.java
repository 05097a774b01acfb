/*
 * Gives a FreeTrialActivity its free-trial presenter through the activity's presenter setter,
 * called from one static method.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.core.base.common.presentation.issue.freetrial.FreeTrialContract;

/**
 * Sets the FreeTrialActivity's injected members.
 */
public final class FreeTrialActivity_MembersInjector {

  /**
   * Private, so callers use the static method only.
   */
  private FreeTrialActivity_MembersInjector() {
  }

  public static void injectPresenter(FreeTrialActivity instance, FreeTrialContract presenter) {
    instance.setPresenter(presenter);
  }
}
