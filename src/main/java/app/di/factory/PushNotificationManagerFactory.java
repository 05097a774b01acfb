/*
 * Creates a PushNotificationManager from PushNotificationModule using the App instance, Android
 * Resources and a NotificationManagerCompat, each drawn from its own provider. Nothing is resolved
 * when the factory is built. Every get takes the three values in that order and hands them to the
 * static helper, which forwards them to the module and rejects a null manager.
 */
package app.di.factory;

import android.content.res.Resources;
import androidx.core.app.NotificationManagerCompat;
import app.App;
import app.shared.mobile.common.core.di.application.module.PushNotificationModule;
import app.mobile.core.common.presentation.notification.manager.PushNotificationManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationManagerFactory implements Provider<PushNotificationManager> {
    private final PushNotificationModule module;
    private final Provider<App> applicationProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * NotificationManagerCompat is the AndroidX wrapper for posting notifications; this provider
     * is the last one called in get.
     */
    private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

    public PushNotificationManagerFactory(PushNotificationModule module,
                                          Provider<App> applicationProvider,
                                          Provider<Resources> resourcesProvider,
                                          Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.resourcesProvider = resourcesProvider;
        this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    }

    public static PushNotificationManagerFactory create(PushNotificationModule module,
                                                        Provider<App> applicationProvider,
                                                        Provider<Resources> resourcesProvider,
                                                        Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
        return new PushNotificationManagerFactory(module,
                applicationProvider,
                resourcesProvider,
                notificationManagerCompatProvider);
    }

    /**
     * Takes already resolved objects, letting a caller build the manager without any Provider; how
     * the three arguments are used is up to the module, and only the returned manager is
     * null-checked.
     */
    public static PushNotificationManager providePushNotificationManager$app_release(PushNotificationModule instance,
                                                                         App application,
                                                                         Resources resources,
                                                                         NotificationManagerCompat notificationManagerCompat) {
        return Preconditions.checkNotNull(instance.providePushNotificationManager$app_release(application, resources, notificationManagerCompat),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushNotificationManager get() {
        // App, Resources and NotificationManagerCompat are resolved in that order on every call,
        // so a provider that fails midway leaves the later ones uncalled.
        return providePushNotificationManager$app_release(module, applicationProvider.get(),
                resourcesProvider.get(),
                notificationManagerCompatProvider.get());
    }
}
