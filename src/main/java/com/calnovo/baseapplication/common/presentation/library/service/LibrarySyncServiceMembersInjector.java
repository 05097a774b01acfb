/*
 * Implements Dagger's MembersInjector for LibrarySyncService: it keeps a Provider of
 * LibraryPresenter2 and, in injectMembers, takes one presenter from it and assigns it to the
 * service's presenter field through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.library.service;

import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibrarySyncServiceMembersInjector implements MembersInjector<LibrarySyncService> {
  private final Provider<LibraryPresenter2> presenterProvider;

  public LibrarySyncServiceMembersInjector(Provider<LibraryPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LibrarySyncService> create(
      Provider<LibraryPresenter2> presenterProvider) {
    return new LibrarySyncServiceMembersInjector(presenterProvider);
  }

  /**
   * Reaches the package-visible field directly, which works because the service shares this
   * package.
   */
  public static void injectPresenter(LibrarySyncService instance, LibraryPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(LibrarySyncService instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
