package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.core.base.common.main.presentation.issue.TocListPresenter;

/**
 * Sets the table of contents screen's injected field (hand-written in place of Dagger's generated
 * injector; it sits in the screen's package to reach the protected field).
 */
public final class TocListActivity_MembersInjector {
  private TocListActivity_MembersInjector() {
  }

  public static void injectPresenter(TocListActivity instance, TocListPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
