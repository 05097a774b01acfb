/*
 * Implements the ZenithPresenter callbacks. Sign-up and sign-in requests go to the navigator's
 * for-result screens, and click actions go to analytics. The source screen string is passed on
 * unchanged in each case.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter
import com.calnovo.sdk.R

class SignInNavigationAdapter(
        private val navigator: Navigator,
        private val calnovoAnalyticsRepository: AnalyticsTracker) : ZenithPresenter {

    override fun signUpZenith(paramSourceScreen: String) {
        navigator.navigateToSignUpForResult(paramSourceScreen)
    }

    override fun signInZenith(paramSourceScreen: String) {
        navigator.navigateToSignInFormForResult(paramSourceScreen)
    }

    override fun trackEvent(action: Int, paramSourceScreen: String) {
        // Builds a one-entry map keyed by the source-screen parameter resource id, then passes it
        // with the action id to trackClick.
        SparseArray<String>().apply {
            put(R.string.an_param_source_screen, paramSourceScreen)
        }.run {
            calnovoAnalyticsRepository.trackClick(action, this)
        }
    }
}
