// Stand-in for the Gigya account SDK (not served here): an SDK instance bound to the application,
// with no account service behind it, so no session is ever open.
package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;

public final class Gigya<A> {
    private static Application application;
    private static Gigya<?> instance;

    private final Class<A> accountClass;

    private Gigya(Class<A> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> Gigya<V> getInstance(Class<V> accountClass) {
        if (application == null) {
            throw new IllegalStateException("Gigya.setApplication must be called first");
        }
        if (instance == null || instance.accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> Gigya<V> getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Gigya.getInstance(Class) must be called first");
        }
        return (Gigya<V>) instance;
    }

    public Context getContext() {
        return application;
    }

    public void logout() {
        // No account session exists without the service.
    }
}
