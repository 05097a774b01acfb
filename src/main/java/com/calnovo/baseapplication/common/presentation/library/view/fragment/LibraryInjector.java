/*
 * Fills two fields of a LibraryFragment, its LibraryPresenter and its PushNotificationManager,
 * from Dagger Providers held since construction. injectMembers reads each provider once per call
 * and hands the values to the two static setters, which can also be called alone when the values
 * are already at hand.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment;

import app.mobile.core.common.presentation.notification.manager.PushNotificationManager;

import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryInjector implements MembersInjector<LibraryFragment> {
    private final Provider<LibraryPresenter> injectedPresenterProvider;
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    /**
     * Only keeps the providers; nothing is fetched until injectMembers runs.
     */
    public LibraryInjector(Provider<LibraryPresenter> injectedPresenterProvider,
                           Provider<PushNotificationManager> pushNotificationManagerProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    }

    public static MembersInjector<LibraryFragment> create(
            Provider<LibraryPresenter> injectedPresenterProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider) {
        return new LibraryInjector(injectedPresenterProvider, pushNotificationManagerProvider);
    }

    public static void injectInjectedPresenter(LibraryFragment instance,
                                               LibraryPresenter injectedPresenter) {
        instance.injectedPresenter = injectedPresenter;
    }

    public static void injectPushNotificationManager(LibraryFragment instance,
                                                     PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    @Override
    public void injectMembers(LibraryFragment instance) {
        // The presenter is set before the notification manager; each provider's get() is called
        // once per injected fragment, so injecting the same fragment again replaces both fields.
        injectInjectedPresenter(instance, injectedPresenterProvider.get());
        injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    }
}
