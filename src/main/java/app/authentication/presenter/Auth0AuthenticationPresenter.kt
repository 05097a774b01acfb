/*
 * Runs the sign-in as a background task through runTask, calling showLoading before it and
 * hideLoading on both outcomes. Failures are sorted three ways: API errors pass their code and
 * message to the view, network errors get their own callback, and everything else counts as
 * unexpected.
 */
package app.authentication.presenter

import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationResultView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * Signs in to the newsstand server with the access token Auth0 returned.
 */
class Auth0AuthenticationPresenter(
    private val view: AuthenticationResultView,
    private val auth0AuthenticationInteractor: app.domain.interactor.SignInView,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SignInView {

    /**
     * dialogSize, type and value go to the interactor unchanged. On both success and error, the
     * dialog is hidden before the view is told the outcome.
     */
    override fun signInProcess(dialogSize: Int, type: Int, value: String) {
        view.showLoading()
        runTask(task = {
            auth0AuthenticationInteractor.signIn(dialogSize, type, value)
        }, onSuccess = {
            view.hideLoading()
            view.onAuthenticationSuccess()
        }, onError = {
            view.hideLoading()
            when (it) {
                is CalnovoErrorType.ApiError -> view.onAuthenticationFailure(it.code, it.errorMessage)
                is CalnovoErrorType.NetworkError -> view.onNetworkError()
                else -> view.onUnexpectedError()
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
