/*
 * Sets the presenter field of a ForbiddenDownloadDialog from a Provider of
 * DownloadOptionsContract, following Dagger's MembersInjector contract. create wraps the provider,
 * and each injectMembers call asks it for an instance and hands that to the static
 * injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import dagger.MembersInjector;
import app.core.common.base.shared.presentation.presenter.DownloadOptionsContract;

import javax.inject.Provider;

public final class IssueCustomPresenterInjector implements MembersInjector<ForbiddenDownloadDialog> {
  private final Provider<DownloadOptionsContract> presenterProvider;

  public IssueCustomPresenterInjector(Provider<DownloadOptionsContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForbiddenDownloadDialog> create(
      Provider<DownloadOptionsContract> presenterProvider) {
    return new IssueCustomPresenterInjector(presenterProvider);
  }

  /**
   * Writes the field directly with no provider involved, so callers that already hold a presenter
   * can reuse it; the dialog sits in this package, which is what lets the non-private field be
   * assigned.
   */
  public static void injectPresenter(ForbiddenDownloadDialog instance,
      DownloadOptionsContract presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ForbiddenDownloadDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
