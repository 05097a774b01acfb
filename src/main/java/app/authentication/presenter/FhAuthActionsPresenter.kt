/*
 * One object backs both web options. signInFH opens the sign-in for a result and partialSignInFH
 * opens the partial sign-up for a result, and each passes the source screen on to the navigator.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhPartialPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInPresenter
import com.calnovo.sdk.R

/**
 * Actions of the web sign-in and web sign-up options: both open the authentication screen.
 */
class FhAuthActionsPresenter(
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : FhSignInPresenter, FhPartialPresenter {

    override fun signInFH(paramSourceScreen: String) {
        navigator.navigateToFhSignInForResult(paramSourceScreen)
    }

    override fun partialSignInFH(paramSourceScreen: String) {
        navigator.navigateToPartialSignUpForResult(paramSourceScreen)
    }

    /**
     * Each click is recorded with a one-entry SparseArray keyed by the string resource id of the
     * source-screen parameter.
     */
    override fun trackEvent(action: Int, paramSourceScreen: String) {
        calnovoAnalyticsRepository.trackClick(action, SparseArray<String>().apply {
            put(R.string.an_param_source_screen, paramSourceScreen)
        })
    }
}
