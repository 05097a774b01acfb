/*
 * Turns log-level WebView console messages into sign-in results. A message that the mapper can
 * parse into an ExternalAuthResponseDto is handed to the sign-in interactor as a background task
 * through runTask. The view is then told of success or of a generic error. On success the source
 * screen, when one is given, is tracked before the view is notified. Messages that cannot be
 * parsed are only logged as warnings, and messages of other levels are ignored.
 */
package app.authentication.presenter

import android.util.Log
import android.webkit.ConsoleMessage
import app.authentication.presenter.FhSignInLogTags.TAG
import app.authentication.presenter.mapper.ConsoleResponseMapper
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.domain.interactor.AnalyticsTracker
import app.domain.interactor.SignInHandler
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.response.ExternalAuthResponseDto
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView

class FhSignInPresenter(private val view: FhLoginView,
                       private val resourcesRepository: ResourcesRepository,
                       private val fhSignInInteractor: SignInHandler,
                       private val authenticationTrackingInteractor: AnalyticsTracker,
                       private val consoleResponseMapper: ConsoleResponseMapper,
                       private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(),
        FhLoginPresenter {


    private fun handleSignIn(dto: ExternalAuthResponseDto, sourceScreen: String?) {
        // Runs the interactor through runTask with the injected dispatchers. The onError branch
        // ignores its argument, so every failure shows the same unexpected_error string.
        runTask(task = {
            fhSignInInteractor.handleSignIn(dto)
        }, onSuccess = {
            sourceScreen?.apply {
                authenticationTrackingInteractor.trackSignInAction(sourceScreen)
            }
            view.onLoginSuccess()
        }, onError = {
            view.onLoginError(resourcesRepository.getString(R.string.unexpected_error))
        }, coroutineDispatchers = coroutineDispatchers)
    }

    override fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen: String?) {
        // Messages of any level other than LOG are dropped without being logged.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            val consoleMessageText = consoleMessage.message()
            // A null from the mapper sends control to the elvis branch, which logs a warning.
            // Since apply returns its non-null receiver, a parsed result never reaches that
            // branch.
            consoleResponseMapper.mapToExternalAuthResponse(consoleMessageText)?.apply {
                handleSignIn(this, sourceScreen)
            } ?: Log.w(TAG, "Can't parse console log message: $consoleMessage")
        }
    }

}
