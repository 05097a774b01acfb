/*
 * Implements Dagger's MembersInjector for FilterBottomSheet, storing a Provider of FilterPresenter
 * and, on each injectMembers call, fetching one presenter from it and assigning it through the
 * static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import dagger.MembersInjector;
import app.payment.presenter.injection.generic.FilterPresenter;

import javax.inject.Provider;

public final class IssueViewPresenterInjector implements MembersInjector<FilterBottomSheet> {
  private final Provider<FilterPresenter> presenterProvider;

  public IssueViewPresenterInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterBottomSheet> create(
      Provider<FilterPresenter> presenterProvider) {
    return new IssueViewPresenterInjector(presenterProvider);
  }

  /**
   * Usable on its own when a presenter is already at hand; it overwrites any presenter the sheet
   * held before.
   */
  public static void injectPresenter(FilterBottomSheet instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(FilterBottomSheet instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
