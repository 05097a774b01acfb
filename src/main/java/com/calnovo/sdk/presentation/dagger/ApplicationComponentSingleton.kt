package com.calnovo.sdk.presentation.dagger

import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent

/**
 * Where the screens find the SDK's graph; set by CalnovoPro.initialize.
 */
object ApplicationComponentSingleton {
    lateinit var applicationComponent: ApplicationComponent
}
