package app.di.factory

import android.app.Activity
import android.content.Context
import app.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * The screen an activity-scoped component is built for.
 */
@Module
class ActivityModule2(private val activity: Activity) {

    @Provides
    internal fun activity(): Activity = activity

    @Provides
    internal fun provideContext(): Context = activity

    @Provides
    internal fun provideNavigator(activity: Activity): Navigator = Navigator(activity)
}
