/*
 * Drives the password-reset screen. The email is first validated through the interactor, and only
 * a valid address starts a background reset request via runTask, with the loading indicator shown
 * around it. Results and failures become calls on the AuthTextView contract: success,
 * authentication failure with a code and sub-code, network error, or unexpected error. The
 * presenter also supplies the success message resource and the texts to override, both taken from
 * the interactor, with a default for the message. Cancelling the loading hides it and then calls
 * onDestroy.
 */
package app.authentication.presenter

import android.util.Log
import app.authentication.presenter.ForgotPasswordLogTags.TAG
import app.auth.view.AuthTextView
import app.auth.view.ForgotPasswordPresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.domain.interactor.ForgotPasswordContract
import app.account.validation.SignInState
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import java.io.IOException

internal class ForgotPasswordPresenterImpl(private val viewContract: AuthTextView,
                                           private val forgotPasswordInteractor: ForgotPasswordContract,
                                           private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(),
        ForgotPasswordPresenter {

    override fun forgotPasswordProcess(email: String) {

        if (validateFields(email)) {
            showProgress()
            // On success the view is notified before the spinner is hidden; on error the spinner
            // is hidden first and the exception type then picks the callback. A GigyaException
            // passes its internal code and its localized message, with an empty string when the
            // message is null.
            runTask(coroutineDispatchers = coroutineDispatchers,
                    task = { forgotPasswordInteractor.forgotPassword(email) },
                    onSuccess = {
                        handleSuccess()
                        hideProgress()
                    },
                    onError = {
                        hideProgress()
                        when (it) {
                            is CalnovoException -> handleCalnovoException(it)

                            is GigyaException -> notifyAuthenticationFailedError(it.getInternalCode(),
                                                                                 it.localizedMessage
                                                                                         ?: "")

                            else -> notifyUnexpectedError()
                        }
                    })
        }
    }

    private fun handleSuccess() {
        viewContract.onSuccess()
    }

    private fun handleCalnovoException(it: CalnovoException) {
        // An ApiError forwards its code and error message, with empty strings in place of nulls.
        // NetworkError and any other CalnovoException subtype fall to their own generic callbacks.
        when (it) {
            is CalnovoErrorType.ApiError -> {
                try {
                    notifyAuthenticationFailedError(it.code ?: "", it.errorMessage ?: "")
                } catch (exception: IOException) {
                    // An IOException raised while notifying the view is logged here and then
                    // reported as an unexpected error.
                    Log.e(TAG, "onError: ${exception.message}", exception)
                    notifyUnexpectedError()
                }
            }
            is CalnovoErrorType.NetworkError -> {
                notifyNetworkError()
            }
            else -> {
                notifyUnexpectedError()
            }
        }
    }

    private fun hideProgress() {
        viewContract.hideLoading()
    }

    private fun notifyAuthenticationFailedError(
            errorCode: String,
            errorSubCode: String) {
        viewContract.onAuthenticationFailed(errorCode, errorSubCode)
    }

    private fun notifyIncorrectEmail() {
        viewContract.incorrectEmail()
    }

    private fun notifyNetworkError() {
        viewContract.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        viewContract.onUnexpectedError()
    }

    private fun showProgress() {
        viewContract.showLoading()
    }

    /**
     * When the interactor rejects the address, this flags the email field and returns false. In
     * that case forgotPasswordProcess shows no progress and sends no request.
     */
    private fun validateFields(email: String): Boolean {
        with(forgotPasswordInteractor) {
            when {
                !validateEmail(email) -> {
                    notifyIncorrectEmail()
                    return false
                }
                else -> return true
            }
        }
    }

    /**
     * Uses the interactor's resource id when it supplies one, and otherwise falls back to the
     * password_reset_message string.
     */
    override fun forgotPasswordSuccessMessage() =
            forgotPasswordInteractor.overridePasswordSuccessMessage()
                    ?: R.string.password_reset_message

    override fun getTextsToOverride(): Map<SignInState, Int> {
        return forgotPasswordInteractor.overrideTexts()
    }

    /**
     * Hides the loading indicator before calling onDestroy.
     */
    override fun onLoadingCancelled() {
        hideProgress()
        onDestroy()
    }
}
