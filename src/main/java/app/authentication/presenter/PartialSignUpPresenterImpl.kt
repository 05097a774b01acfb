/*
 * Checks the input locally first, then asks the server about it in a background task, with loading
 * shown around the call. The outcome picks the next screen. Success on either check goes to
 * sign-in, and the user_not_found API error on the e-mail check goes to sign-up. Every other
 * failure goes through showError. Both server checks send the stored newsstand id together with
 * the value.
 */
package app.authentication.presenter

import app.account.validation.InputValidator
import app.auth.view.PartialSignUpPresenter
import app.auth.view.PartialSignUpView
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.UserVerificationInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.common.domain.exception.CalnovoErrorType

/** The server's answer for an e-mail nobody registered. */
private const val USER_NOT_FOUND = "user_not_found"

/**
 * Mixes in InputValidator for validateEmail and validateNotEmpty; the view's navigation callbacks
 * run only from runTask's success or error handlers, after the local check has passed.
 */
class PartialSignUpPresenterImpl(
    private val view: PartialSignUpView,
    private val userVerificationInteractor: UserVerificationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val authenticationConfigurationInteractor: AuthenticationConfiguration,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), PartialSignUpPresenter, InputValidator {

    /** A registered e-mail signs in; an unknown one signs up. */
    override fun validatePartialEmail(email: String) {
        // An invalid e-mail stops here, with no server call and no loading dialog.
        if (!validateEmail(email)) {
            view.incorrectEmail()
            return
        }
        view.showLoading()
        // For example, an API error with code user_not_found goes to sign-up with the typed
        // e-mail. An API error with any other code goes to onAuthenticationFailed, and a network
        // error goes to onNetworkError.
        runTask(task = {
            userVerificationInteractor.verifyEmail(userManagerRepository.newsstandId, email)
        }, onSuccess = {
            view.hideLoading()
            view.goToSignIn(email)
        }, onError = {
            view.hideLoading()
            if (it is CalnovoErrorType.ApiError && it.code == USER_NOT_FOUND) view.goToSignUp(email) else showError(it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /** The account id's user signs in with the e-mail the server knows for it. */
    override fun validatePartialAccountId(accountId: String) {
        // The id is trimmed only when it is sent, so the local check sees the value as typed.
        if (!validateNotEmpty(accountId)) {
            view.emptyAccountId()
            return
        }
        view.showLoading()
        // A null e-mail in the response reaches goToSignIn as an empty string.
        runTask(task = {
            userVerificationInteractor.verifyIdentity(userManagerRepository.newsstandId, accountId.trim())
        }, onSuccess = {
            view.hideLoading()
            view.goToSignIn(it.email ?: "")
        }, onError = {
            view.hideLoading()
            showError(it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Maps a failure to one view callback. API errors pass their code and message, with nulls
     * turned into empty strings; network errors and everything else get their own callbacks.
     */
    private fun showError(error: Throwable) = when (error) {
        is CalnovoErrorType.ApiError -> view.onAuthenticationFailed(error.code ?: "", error.errorMessage ?: "")
        is CalnovoErrorType.NetworkError -> view.onNetworkError()
        else -> view.onUnexpectedError()
    }

    override fun trackScreen() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_authentication, R.string.an_partial_sign_up)
    }

    /** The other ways in (sign-in options) offered under the form. */
    override fun getAuthExtraOptions() {
        // Runs synchronously; the configured sign-in option types go straight to the view as the
        // extra list.
        view.showExtraOptions(authenticationConfigurationInteractor.getAuthViewTypeSignInOptions())
    }
}
