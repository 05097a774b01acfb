/*
 * Gives a BundleThankYouActivity its bundle purchase presenter by calling the activity's presenter
 * setter from a static method.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.base.reader.common.presentation.issue.contract.BundlePurchaseContract;

/**
 * Sets the BundleThankYouActivity's injected members.
 */
public final class BundleThankYouActivity_MembersInjector {

  /**
   * Private, so callers use the static method only.
   */
  private BundleThankYouActivity_MembersInjector() {
  }

  public static void injectPresenter(BundleThankYouActivity instance, BundlePurchaseContract presenter) {
    instance.setPresenter(presenter);
  }
}
