package core.modules.app.base.ui.shared.di.module

import android.app.Activity
import app.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * The screen a payment component is built for.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    internal fun activity(): Activity = activity

    @Provides
    internal fun provideNavigator(): Navigator = Navigator(activity)
}
