/*
 * Supplies a LibrarySortDialogFragment with its presenter field, a SortingOptionsMenu taken from a
 * Dagger Provider, through the MembersInjector interface.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom;

import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsMenu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryPresenterInjector implements MembersInjector<LibrarySortDialogFragment> {
    private final Provider<SortingOptionsMenu> presenterProvider;

    public LibraryPresenterInjector(Provider<SortingOptionsMenu> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LibrarySortDialogFragment> create(Provider<SortingOptionsMenu> presenterProvider) {
        return new LibraryPresenterInjector(presenterProvider);
    }

    /**
     * Assigns the field directly, so a caller already holding a presenter can inject without a
     * provider; a null presenter is stored as given.
     */
    public static void injectPresenter(LibrarySortDialogFragment instance, SortingOptionsMenu presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(LibrarySortDialogFragment instance) {
        // Asks the provider on every call, so each injection gets whatever instance the binding
        // yields at that moment.
        injectPresenter(instance, presenterProvider.get());
    }
}
