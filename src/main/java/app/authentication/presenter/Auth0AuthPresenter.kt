/*
 * Backs the Auth0 option view. signInAuth0 only asks the interactor to open its sign-in screen,
 * and trackEvent records a click with the source screen as its single parameter.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.domain.interactor.SignInView
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter
import com.calnovo.sdk.R

/**
 * The Auth0 option: opens Auth0's sign-in; its token comes back to Auth0AuthenticationActivity.
 */
class Auth0AuthPresenter(
    private val auth0AuthenticationInteractor: SignInView,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : Auth0Presenter {

    override fun signInAuth0() {
        auth0AuthenticationInteractor.openAuthenticationScreen()
    }

    /**
     * The SparseArray is keyed by the string resource id of the parameter name, not by a text key.
     */
    override fun trackEvent(action: Int, paramSourceScreen: String) {
        calnovoAnalyticsRepository.trackClick(action, SparseArray<String>().apply {
            put(R.string.an_param_source_screen, paramSourceScreen)
        })
    }
}
