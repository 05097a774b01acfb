package com.calnovo.sdk.presentation.dagger.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/**
 * The screen a component is built for.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    fun provideActivity(): Activity = activity
}
