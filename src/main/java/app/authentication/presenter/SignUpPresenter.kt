/*
 * Drives the sign-up screen. It validates form input, runs sign-up in the background, maps success
 * or failure onto view callbacks, picks legal and opt-in texts from configuration, and opens legal
 * pages with click tracking. The view (signUpContract) receives every result, and the interactor
 * does the validation and the sign-up. runTask from BasePresenter runs each task on the given
 * dispatchers and routes the outcome to onSuccess or onError. Progress is shown before each
 * background task and hidden on both the success and error paths.
 */
package app.authentication.presenter

import android.util.Log
import android.util.SparseArray
import app.auth.mapper.toAuthViewType
import app.auth.view.AuthTextOverrideView
import app.domain.interactor.AnalyticsTracker
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.SignUpContract
import app.navigation.Navigator
import app.resources.repository.ResourcesRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import java.io.IOException

class SignUpPresenter(private var signUpContract: AuthTextOverrideView,
                      private val signUpInteractor: SignUpContract,
                      private val authenticationTrackingInteractor: AnalyticsTracker,
                      private val authenticationConfigurationInteractor: AuthenticationConfiguration,
                      private val resourcesRepository: ResourcesRepository,
                      private val navigator: Navigator,
                      private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter() {

    /**
     * The interactor returns a resource id, which is resolved to a string on first use only; later
     * validations reuse that string.
     */
    private val passwordValidationRule: String by lazy {
        resourcesRepository.getString(signUpInteractor.passwordValidationRule())
    }

    fun getTextsToOverride() = signUpInteractor.overrideTexts()

    fun getPublisherName() = authenticationConfigurationInteractor.getPublisherName()

    fun hasCustomTermsOfServiceUrl() = authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()
    fun hasCustomPrivacyPolicyUrl() = authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()

    fun checkExistsPublisherName() {
        if (authenticationConfigurationInteractor.existsPublisherName()) {
            // Precedence: both custom URLs give the combined terms-and-privacy text, and a privacy
            // URL alone gives the privacy text. Any other case, including terms alone or neither,
            // gives the terms-only text. For example, privacy true and terms false picks
            // sign_up_privacy_policy_publisher.
            val textToShowWhenExistsCustomTermsAndConditionsAndPrivacyPolicy = when {
                authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() && authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl() ->
                    R.string.sign_up_terms_and_conditions_privacy_policy_publisher
                authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() -> R.string.sign_up_privacy_policy_publisher
                else -> R.string.sign_up_terms_and_conditions_publisher
            }

            // A non-null interactor override replaces the computed default for the legal text and
            // for the opt-in text; a null override keeps the default.
            signUpContract.showPublisherLegalInformation(
                signUpInteractor.overrideLegalText() ?: textToShowWhenExistsCustomTermsAndConditionsAndPrivacyPolicy,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in_publisher
            )

        } else {
            // Without a publisher name, the generic legal and opt-in texts are used, subject to
            // the same overrides.
            signUpContract.showLegalInformation(
                signUpInteractor.overrideLegalText() ?: R.string.sign_up_terms_and_conditions_and_cookies,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in
            )
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the view gets exactly one
     * error callback. For example, a bad email together with mismatched passwords reports only the
     * email. A null name skips its check, while any non-null name, even an empty one, is
     * validated.
     */
    private fun validateFields(email: String, password: String, passwordConfirmation: String, firstName: String?, lastName: String?): Boolean {
        if (!signUpInteractor.validateEmail(email)) {
            notifyIncorrectEmail()
            return false
        }
        if (firstName != null && !signUpInteractor.validateFirstName(firstName)) {
            notifyEmptyFirstName()
            return false
        }
        if (lastName != null && !signUpInteractor.validateLastName(lastName)) {
            notifyEmptyLastName()
            return false
        }
        // The first call here is what loads the lazy validation rule.
        if (!signUpInteractor.validatePassword(password, passwordValidationRule)) {
            notifyIncorrectPasswordFormat()
            return false
        }
        if (!signUpInteractor.matchPasswords(password, passwordConfirmation)) {
            notifyPasswordMissmatch()
            return false
        }
        return true
    }

    private fun showProgress() {
        signUpContract.showLoading()
    }

    private fun handleSuccess() {
        signUpContract.onSuccess()
    }

    /**
     * Type checks on the exception pick the view callback, and any type other than the two listed
     * falls back to an unexpected error.
     */
    private fun handleCalnovoException(throwable: CalnovoException) {
        when (throwable) {
            is CalnovoErrorType.NetworkError -> notifyNetworkError()
            is CalnovoErrorType.ApiError -> try {
                // A missing code or message becomes an empty string. If this throws IOException,
                // the failure is logged and shown as unexpected instead.
                notifyAuthenticationFailedError(throwable.code ?: "", throwable.errorMessage ?: "")
            } catch (exception: IOException) {
                Log.e(SignUpLogTag.TAG, "onError: ${exception.message}", exception)
                notifyUnexpectedError()
            }
            else -> notifyUnexpectedError()
        }
    }

    // Only the 400009 error with sub code 400003 is reported to the view as an authentication failure
    private fun handleGigyaException(throwable: GigyaException) {
        // Any other Gigya error, or another sub code, is reported as unexpected, and progress
        // has already been hidden by the caller.
        if (throwable.getErrorCode() == 400009) {
            // In that case the view receives the internal code and the localized message, with the
            // message empty when null.
            if (throwable.getSubCode() == 400003) {
                notifyAuthenticationFailedError(
                    throwable.getInternalCode(),
                    throwable.localizedMessage ?: ""
                )
            } else notifyUnexpectedError()
        } else notifyUnexpectedError()
    }

    private fun notifyAuthenticationFailedError(code: String, errorMessage: String) {
        signUpContract.onAuthenticationFailed(code, errorMessage)
    }

    private fun notifyNetworkError() {
        signUpContract.onNetworkError()
    }

    /**
     * Internal visibility lets other code in the same module call this and hideProgress directly.
     */
    internal fun notifyUnexpectedError() {
        signUpContract.onUnexpectedError()
    }

    private fun notifyIncorrectEmail() {
        signUpContract.incorrectEmail()
    }

    private fun notifyEmptyFirstName() {
        signUpContract.firstNameEmpty()
    }

    private fun notifyEmptyLastName() {
        signUpContract.lastNameEmpty()
    }

    private fun notifyPasswordMissmatch() {
        signUpContract.passwordsMismatch()
    }

    private fun notifyIncorrectPasswordFormat() {
        signUpContract.incorrectPasswordFormat()
    }


    internal fun hideProgress() {
        signUpContract.hideLoading()
    }

    /**
     * When validation fails, nothing runs and no progress appears, because the view has already
     * been told why. Only the password, not its confirmation, is sent to the interactor. On
     * success, the sign-up is tracked with the view's source screen before the view is notified
     * and progress is hidden. On error, progress is hidden first and the exception is then
     * dispatched by type.
     */
    fun signUpProcess(email: String, password: String, passwordConfirmation: String, optOutMarketing: Boolean, accountId: String?, firstName: String?, lastName: String?) {
        if (validateFields(email, password, passwordConfirmation, firstName, lastName)) {
            showProgress()
            runTask(task = {
                signUpInteractor.doSignUp(email, password, optOutMarketing, accountId, firstName, lastName)
            }, onSuccess = {
                authenticationTrackingInteractor.trackSignUpAction(signUpContract.sourceScreen)
                handleSuccess()
                hideProgress()
            }, onError = { exception ->
                hideProgress()
                when (exception) {
                    is CalnovoException -> handleCalnovoException(exception)
                    is GigyaException -> handleGigyaException(exception)
                    else -> notifyUnexpectedError()
                }
            }, coroutineDispatchers = coroutineDispatchers)
        }
    }


    /**
     * Navigates first, then tracks the click. openSignUpPublisherTermsAndConditions opens the same
     * URL but without tracking.
     */
    fun openSignUpTermsOfService(sourceScreen: String) {
        navigator.navigateToTermsOfService(R.string.legal_notices_item, authenticationConfigurationInteractor.getTermsOfServiceUrl())
        trackOpenTermsOfServiceEvent(sourceScreen)
    }

    fun openSignUpPublisherTermsAndConditions() {
        navigator.navigateToTermsOfService(R.string.legal_notices_item, authenticationConfigurationInteractor.getTermsOfServiceUrl())
    }

    /**
     * Unlike the other legal pages, the cookies URL comes from a string resource rather than from
     * the configuration interactor.
     */
    fun openSignUpCookies() {
        navigator.navigateToCookiesPolicy(R.string.legal_notices_item, R.string.cookies_url)
    }

    fun openSignUpPrivacyPolicy(sourceScreen: String) {
        navigator.navigateToPrivacyPolicy(R.string.legal_notices_item, authenticationConfigurationInteractor.getPrivacyPolicyUrl())
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }

    /**
     * If the check fails, consent is treated as required (true), so the view still asks for
     * explicit consent.
     */
    fun checkCurrentNewsstandRequiresExplicitConsent() {
        showProgress()
        runTask(task = { signUpInteractor.currentNewsstandRequiresExplicitConsent() }, onSuccess = {
            hideProgress()
            signUpContract.checkConsent(it)
        }, onError = {
            hideProgress()
            signUpContract.checkConsent(true)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    fun getSignUpExtraOptions() {
        // An empty option list hides the extra sign-up options area rather than adding an empty
        // one.
        signUpInteractor.getProperAuthOptions().let {
            if (it.isNotEmpty()) signUpContract.addExtraSignUpOptions(it)
            else signUpContract.hideExtraSignUpOptions()
        }
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        SparseArray<String>().apply {
            // The key uses the fully qualified R class that SignInNavigationAdapter imports, so
            // both classes send the same source-screen parameter key, while the event id below
            // comes from this file's R.
            this.put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        }.run { authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_terms_and_conditions, this) }
    }

    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        SparseArray<String>().apply {
            this.put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        }.run { authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_privacy_policy, this) }
    }

    /**
     * Uses the same mapper as SignInPresenter2, so both presenters turn option strings into view
     * types the same way.
     */
    fun toViewType(authOption: String) = toAuthViewType(authOption)
}
