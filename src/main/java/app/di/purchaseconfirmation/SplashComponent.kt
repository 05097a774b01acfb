/*
 * Declares one infix inject method taking a SplashActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity

interface SplashComponent {
    infix fun inject(splashActivity: SplashActivity)
}
