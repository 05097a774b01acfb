/*
 * Runs the local checks in a fixed order and stops at the first failure, so at most one field
 * error shows at a time. The server is contacted only after both checks pass.
 */
package app.authentication.presenter

import app.domain.interactor.ChangePasswordInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.repository.ResourcesRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * Checks the new password against the password rule and its confirmation, then changes it on the
 * server; the screen closes once it is changed.
 */
class ChangePasswordPresenterImpl(
    private val view: ChangePasswordView,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val resourcesRepository: ResourcesRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ChangePasswordPresenter {

    override fun changePasswordProcess(oldPassword: String?, newPassword: String?, confirmPassword: String?) {
        // Null fields become empty strings, so a missing new password is judged by the rule
        // exactly like an empty one.
        val password = newPassword ?: ""
        val confirmation = confirmPassword ?: ""
        // Earlier errors are cleared before any check, so a corrected field doesn't keep its old
        // message.
        view.clearInputFieldsError()
        // The interactor names the rule as a string resource, and validatePassword checks the
        // password against the resolved text.
        val rule = resourcesRepository.getString(changePasswordInteractor.passwordValidationRule())
        if (!changePasswordInteractor.validatePassword(password, rule)) {
            view.incorrectPasswordFormat()
            return
        }
        // The match is checked only after the format passes, so a malformed password never reports
        // a mismatch.
        if (!changePasswordInteractor.matchPasswords(password, confirmation)) {
            view.passwordsMismatch()
            return
        }
        view.showLoading(false)
        // On success, the dialog is hidden, the user is told, and then the screen closes, in that
        // order. A null API code or message reaches the view as an empty string.
        runTask(task = {
            changePasswordInteractor.changePassword(password, confirmation)
        }, onSuccess = {
            view.hideLoading()
            view.notifySuccess()
            view.finish()
        }, onError = {
            view.hideLoading()
            when (it) {
                is CalnovoErrorType.ApiError -> view.onAuthenticationFailed(it.code ?: "", it.errorMessage ?: "")
                is CalnovoErrorType.NetworkError -> view.onNetworkError()
                else -> view.onUnexpectedError()
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Cancel closes the screen without any check or server call.
     */
    override fun clickOnCancel() {
        view.finish()
    }
}
