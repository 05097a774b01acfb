/*
 * Facebook sign-in button that drives the Facebook SDK login button through the app's own styled
 * button. A click on the visible button tracks the event and then clicks the SDK button in code.
 * The hosting activity feeds the SDK result back through onFacebookSignInResult, which passes it
 * to the callback manager and so to the presenter registered as the SDK callback. The presenter
 * reports through the FacebookAuthenticationView methods here: a success token goes on to
 * presenter.socialLogin, socialLoginDone reports success, and every failure or cancellation
 * becomes a message for authButtonActionsListener.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import app.di.factory.ActivityModule
import app.di.factory.FacebookAuthModule
import app.di.purchaseconfirmation.FacebookAuthComponent
import app.ui.binding.FacebookAuthButtonBinding
import app.core.base.common.presentation.shared.util.PriceFormatter
import com.audiencemedia.app2189.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class FacebookAuthButtonView(
    context: Context,
    private val authButtonActionsListener: AuthButtonActionsListener,
    paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthButtonContract, FacebookAuthenticationView {

    /**
     * Holds the Facebook layout, which contains both the SDK login button and the app's own
     * button.
     */
    private var _binding: FacebookAuthButtonBinding? = null
    private val binding get() = _binding!!
    private val TAG: String = FacebookAuthButtonView::class.java.name
    /**
     * Created as a property initializer, before the init block runs, so it already exists when
     * customize registers it; the same instance must also receive the activity results.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    @Inject
    lateinit var presenter: FacebookAuthPresenter

    /**
     * Injection must come first because customize casts and registers presenter. The text resource
     * must be set before customize reads it.
     */
    init {
        initializeInjector()
        buttonTextResId = R.string.sign_in_fb_button
        customize(context, this)
    }

    override fun customize(context: Context, authButtonAction: AuthButtonContract?) {
        this.authButtonAction = authButtonAction
        _binding = FacebookAuthButtonBinding.inflate(LayoutInflater.from(context), this, true)

        // Asks Facebook for the email permission when the SDK button starts a login.
        binding.fbLoginButtonFromFbFramework.setReadPermissions("email")
        // The presenter also serves as the Facebook login callback
        binding.fbLoginButtonFromFbFramework.registerCallback(facebookCallbackManager, presenter as FacebookCallback<LoginResult>)
        binding.viewAuthButtonB.text = context.getString(buttonTextResId)
        binding.viewAuthButtonB.setOnClickListener {
            this.authButtonAction?.apply {
                trackEvent(paramSourceScreen)
                onAuthLoginClicked()
            }
        }
    }

    override fun initializeInjector() {
        val facebookAuthComponentBuilder = FacebookAuthComponent
            .builder()
            .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
            .facebookAuthModule(FacebookAuthModule(this))

        (context as? Activity)?.run {
            facebookAuthComponentBuilder.activityModule(ActivityModule(this))
        } ?: run {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        facebookAuthComponentBuilder
            .build()
            .inject(this)
    }

    override fun showLoading() {
        authButtonActionsListener.showLoading()
    }

    override fun hideLoading() {
        authButtonActionsListener.hideLoading()
    }

    override fun onNetworkError() {
        showMessage(context.getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showMessage(context.getString(R.string.unexpected_error))
    }

    override fun onError(code: String, errorMessage: String) {
        showMessage(PriceFormatter.getErrorFromResource(context, code, errorMessage))
    }

    override fun onFacebookLoginSuccess(token: String) {
        presenter.socialLogin(token)
    }

    override fun onFacebookLoginCancel() {
        showMessage(context.getString(R.string.authentication_facebook_cancelled))
    }

    override fun onFacebookLoginMissingEmail() {
        showMessage(context.getString(R.string.authentication_facebook_missing_email))
    }

    override fun onFacebookLoginError(errorMessage: String) {
        with(errorMessage) {
            // Errors containing CONNECTION_FAILURE are shown as the localized network error; any
            // other SDK text is passed through unchanged.
            when {
                errorMessage.contains("CONNECTION_FAILURE") -> showMessage(context.getString(R.string.network_error))
                else -> showMessage(errorMessage)
            }
        }
    }

    /**
     * All user-facing messages, including cancellation, reach the listener as authentication
     * errors.
     */
    private fun showMessage(message: String) {
        authButtonActionsListener.onAuthenticationError(message)
    }

    /**
     * Starts the SDK login flow as if the user had tapped the SDK's own button.
     */
    override fun onAuthLoginClicked() {
        binding.fbLoginButtonFromFbFramework.performClick()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override val viewType: Int
        get() = 1

    override fun socialLoginDone() {
        authButtonActionsListener.onAuthenticationSuccess()
    }

    /**
     * The hosting activity must forward its activity results here, or the callback manager never
     * reports the login outcome.
     */
    fun onFacebookSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
