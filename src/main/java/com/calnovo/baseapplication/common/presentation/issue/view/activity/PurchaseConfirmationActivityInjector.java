/*
 * Gives a PurchaseConfirmationActivity its presenter by calling the activity's setPresenter. The
 * class holds no state and cannot be instantiated, so the static method is its only entry point.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.purchase.confirmation.PurchaseConfirmationPresenter;

/**
 * Sets the PurchaseConfirmationActivity's injected members.
 */
public final class PurchaseConfirmationActivityInjector {

  private PurchaseConfirmationActivityInjector() {
  }

  public static void injectPresenter(PurchaseConfirmationActivity instance, PurchaseConfirmationPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
