/*
 * Provides the App passed in, a NotificationManagerCompat made from it, and a single
 * PushNotificationManager built from the app, its Resources and that notification manager.
 */
package app.shared.mobile.common.core.di.application.module

import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import app.App
import app.mobile.core.common.presentation.notification.manager.PushNotificationManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The application itself and the notices the app posts from outside any screen.
 */
@Module
class PushNotificationModule(private val application: App) {

    @Provides
    internal fun provideApplication(): App = application

    @Provides
    internal fun provideNotificationManagerCompat(): NotificationManagerCompat =
        NotificationManagerCompat.from(application)

    /**
     * Dagger fills these parameters from providers, including provideApplication and
     * provideNotificationManagerCompat here; the singleton scope keeps one manager per component.
     */
    @Provides
    @Singleton
    internal fun providePushNotificationManager(
        application: App,
        resources: Resources,
        notificationManagerCompat: NotificationManagerCompat
    ): PushNotificationManager = PushNotificationManager(application, resources, notificationManagerCompat)
}
