/*
 * Drives the e-mail and password sign-in form. signInProcess checks the e-mail first and then that
 * the password is not empty, and stops at the first failure with one view callback. Only when both
 * pass does it show loading and run the interactor's signIn through runTask on the given
 * dispatchers. Success hides loading, tracks the action when the view names a source screen, and
 * calls onSuccess; failure hides loading and picks one error callback by the exception's type. The
 * other members read the contract's override texts and sign-up options, and show or hide the
 * sign-up entry.
 */
package app.authentication.presenter

import app.account.validation.SignInState
import app.auth.view.SignInView
import app.domain.interactor.AnalyticsTracker
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.SignInContract
import app.domain.interactor.SignInInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.calnovo.api.webservice.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * Presenter of the e-mail and password sign-in form: checks the fields, signs in and maps each
 * outcome to one view callback.
 */
class SignInPresenter(
    private val view: SignInView,
    private val signInInteractor: SignInInteractor,
    private val signInContract: SignInContract,
    private val authenticationTrackingInteractor: AnalyticsTracker,
    private val authenticationConfigurationInteractor: AuthenticationConfiguration,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * Read again from the contract on every access; nothing is cached here.
     */
    val textsToOverride: Map<SignInState, Int>
        get() = signInContract.overrideTexts()

    fun getSignUpOption(): MutableList<Int> = signInContract.getProperAuthOptions().toMutableList()

    fun checkIsAllowedZenithSignUp() {
        // Both conditions must hold, so an empty option list hides the sign-up entry even when the
        // configuration allows sign-up.
        if (authenticationConfigurationInteractor.isSignUpAllowed() && getSignUpOption().isNotEmpty()) {
            view.showZenithSignUp()
        } else {
            view.hideZenithSignUp()
        }
    }

    /**
     * Nothing is sent when a field is rejected; the view is told which one.
     */
    fun signInProcess(email: String, password: String) {
        // Because the e-mail is checked first, a form with both fields bad reports only
        // incorrectEmail.
        if (!signInContract.validateEmail(email)) {
            view.incorrectEmail()
            return
        }
        if (!signInContract.validateNotEmpty(password)) {
            view.emptyPassword()
            return
        }
        view.showLoading()
        // hideLoading runs first in both callbacks, so the spinner is cleared whatever follows. A
        // null code or message on an API error becomes an empty string. Any error matching none of
        // the three handled types falls through to onUnexpectedError.
        runTask(task = {
            signInInteractor.signIn(email, password)
        }, onSuccess = {
            view.hideLoading()
            view.sourceScreen?.let { authenticationTrackingInteractor.trackSignInAction(it) }
            view.onSuccess()
        }, onError = {
            view.hideLoading()
            when (it) {
                is CalnovoErrorType.ApiError -> view.onAuthenticationFailed(it.code ?: "", it.errorMessage ?: "")
                is CalnovoErrorType.NetworkError -> view.onNetworkError()
                is GigyaException -> view.onAuthenticationFailed(it.getInternalCode(), it.localizedMessage ?: "")
                else -> view.onUnexpectedError()
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
