/*
 * Gives a ThankYouActivity its presenter by calling the activity's setPresenter. The class holds
 * no state and cannot be instantiated, so the static method is its only entry point.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.core.main.common.shared.presentation.contract.ThankYouPresenter;

/**
 * Sets the ThankYouActivity's injected members.
 */
public final class ThankYouActivity_MembersInjector {

  private ThankYouActivity_MembersInjector() {
  }

  public static void injectPresenter(ThankYouActivity instance, ThankYouPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
