/*
 * Serves both as the Facebook SDK's login callback and as the presenter the Facebook button calls.
 * The SDK's result goes to the view as a token, a missing e-mail, a cancel or an error.
 * socialLogin signs in on the server with a token in a background task; on success it marks the
 * user as a social user before telling the view.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.domain.interactor.SocialLoginInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthenticationView
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.R
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Receives Facebook's login result, then signs in to the newsstand server with its access token.
 */
class FacebookAuthPresenterImpl(
    private val view: FacebookAuthenticationView,
    private val socialLoginInteractor: SocialLoginInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), FacebookAuthPresenter, FacebookCallback<LoginResult> {

    /**
     * The newsstand account needs the e-mail, so a login that denied it goes no further.
     */
    override fun onSuccess(result: LoginResult) {
        // recentlyDeniedPermissions holds only the permissions refused in this login, so an e-mail
        // refused before but granted now passes.
        if (result.recentlyDeniedPermissions.contains("email")) {
            view.onFacebookLoginMissingEmail()
        } else {
            view.onFacebookLoginSuccess(result.accessToken.token)
        }
    }

    override fun onCancel() {
        view.onFacebookLoginCancel()
    }

    override fun onError(error: FacebookException) {
        // A null exception message reaches the view as an empty string.
        view.onFacebookLoginError(error.message ?: "")
    }

    override fun socialLogin(token: String) {
        view.showLoading()
        // setSocialUser(true) runs before hideLoading and socialLoginDone, so the flag is set by
        // the time the view reacts; a failure leaves the flag untouched.
        runTask(task = {
            socialLoginInteractor.loginUser(token)
        }, onSuccess = {
            userManagerRepository.setSocialUser(true)
            view.hideLoading()
            view.socialLoginDone()
        }, onError = {
            view.hideLoading()
            when (it) {
                is CalnovoErrorType.ApiError -> view.onError(it.code ?: "", it.errorMessage ?: "")
                is CalnovoErrorType.NetworkError -> view.onNetworkError()
                else -> view.onUnexpectedError()
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Records the click with a single source-screen entry, keyed by the string resource id of the
     * parameter name.
     */
    override fun trackEvent(action: Int, paramSourceScreen: String) {
        calnovoAnalyticsRepository.trackClick(action, SparseArray<String>().apply {
            put(R.string.an_param_source_screen, paramSourceScreen)
        })
    }
}
