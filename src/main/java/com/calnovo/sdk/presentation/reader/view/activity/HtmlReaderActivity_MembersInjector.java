/*
 * Gives HtmlReaderActivity its presenter through the Kotlin property's setter. The private
 * constructor keeps the class from being instantiated.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

/**
 * Sets the HtmlReaderActivity's injected members.
 */
public final class HtmlReaderActivity_MembersInjector {

  private HtmlReaderActivity_MembersInjector() {
  }

  public static void injectMainPresenter(HtmlReaderActivity instance, HtmlReaderContract.Presenter mainPresenter) {
    instance.setMainPresenter(mainPresenter);
  }
}
