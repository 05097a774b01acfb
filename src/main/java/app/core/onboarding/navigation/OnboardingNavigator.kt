/*
 * Starts the onboarding activity by its class name and then finishes the current activity, so
 * pressing back from onboarding does not return to the start screen.
 */
package app.core.onboarding.navigation

import android.app.Activity
import android.content.Intent

/**
 * Leaves the start screen for the onboarding carousel.
 */
class OnboardingNavigator(private val activity: Activity) {

    fun navigateToOnboarding() {
        activity.startActivity(
            Intent().setClassName(activity, "com.calnovo.onboarding.presentation.view.activity.OnboardingActivity")
        )
        // finish runs right after startActivity returns, so the current activity closes while
        // onboarding opens.
        activity.finish()
    }
}
