/*
 * Fills the presenter field of a MultisubscriptionDialog with a MultisubscriptionPresenter taken
 * from a Provider, in the form of a Dagger MembersInjector. create only wraps the provider;
 * injectMembers pulls one presenter per call and passes it to the static injectPresenter, which
 * does the actual assignment.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import dagger.MembersInjector;
import app.core.common.base.shared.presentation.presenter.MultisubscriptionPresenter;

import javax.inject.Provider;

public final class IssueCustomViewPresenterInjector implements MembersInjector<MultisubscriptionDialog> {
  private final Provider<MultisubscriptionPresenter> presenterProvider;

  public IssueCustomViewPresenterInjector(Provider<MultisubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultisubscriptionDialog> create(
      Provider<MultisubscriptionPresenter> presenterProvider) {
    return new IssueCustomViewPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(MultisubscriptionDialog instance,
      MultisubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MultisubscriptionDialog instance) {
    // A new get() on every call means each dialog receives whatever the provider yields at that
    // moment, whether shared or fresh.
    injectPresenter(instance, presenterProvider.get());
  }
}
