/*
 * Runs a sign-in as soon as the screen is created. It uses an access token from the launching
 * intent and two integer ids from resources. onCreate reads the token, builds the dependency graph
 * that supplies the presenter, and then calls login. The AuthenticationResultView callbacks handle
 * the outcome. Success finishes the screen with RESULT_OK. Each kind of failure instead shows an
 * error dialog whose retry button repeats login with the same token and whose cancel button closes
 * the screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import app.core.application.common.shared.di.graph.component.Auth0AuthenticationComponent
import app.di.factory.ActivityModule
import app.di.factory.Auth0AuthenticationModule
import app.activity.base.BaseActivity
import app.platform.shared.ui.dialogs.DialogUtils
import com.audiencemedia.app2189.R
import javax.inject.Inject

/**
 * Signs the user in with an Auth0 access token and offers retry dialogs when the sign-in fails.
 */
class Auth0AuthenticationActivity : BaseActivity(), AuthenticationResultView {

    /**
     * Filled in by initializeInjector. It is lateinit, so reading it before injection throws.
     */
    @Inject lateinit var auth0AuthenticationPresenter: SignInView
    /**
     * Assigned only in the three error handlers, where each failure replaces the previous
     * reference.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Keeps its initial value when the intent has no AUTH0_AUTHENTICATION_KEY extra, and login
     * still runs with it.
     */
    private var accessToken: String = ""

    override fun getSourceScreen(): String = getString(R.string.an_value_auth0_sign_in_source_screen)


    override fun hideLoading() {
        DialogUtils.hideLoading(this@Auth0AuthenticationActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.extras?.containsKey("AUTH0_AUTHENTICATION_KEY") == true){
            accessToken = intent.extras?.getString("AUTH0_AUTHENTICATION_KEY")!!
        }
        // Must come before login, which calls the injected presenter.
        initializeInjector()
        login()
    }

    /**
     * Initialize injector to allow dependency injection
     */
    fun initializeInjector() {
        Auth0AuthenticationComponent.builder()
                .applicationComponent(applicationComponent)
                .auth0AuthenticationModule(Auth0AuthenticationModule(this))
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * Initialize login with access token and another required parameters
     */
    fun login() {
        // Project and application ids come from integer resources. accessToken is only set in
        // onCreate, so every retry resends the same token.
        auth0AuthenticationPresenter.signInProcess(resources.getInteger(R.integer.zenith_project_id),
                resources.getInteger(R.integer.zenith_application_id),
                accessToken)
    }

    override fun onAuthenticationSuccess() {
        // Only success sets a result. The cancel buttons finish without one, so the caller
        // receives Activity.RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
        // Passing zero for both animations suppresses the closing transition.
        overridePendingTransition(0, 0)
    }

    override fun onAuthenticationFailure(errorCode: String?, errorMessage: String?) {
        // With setCancelable(true), back or an outside touch closes the dialog. No cancel listener
        // is set, so that path neither retries nor finishes the activity.
        alertDialog = AlertDialog.Builder(this).setTitle(R.string.title_error_dialog_authentication)
                .setMessage(errorMessage)
                .setCancelable(true)
                .setPositiveButton(this@Auth0AuthenticationActivity.getString(R.string.retry), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Retries have no limit. Another failure builds and shows a new dialog through
                    // one of these handlers.
                    login()
                }).setNegativeButton(this@Auth0AuthenticationActivity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    this@Auth0AuthenticationActivity.finish()
                }).create()
        alertDialog.show()
    }

    override fun onNetworkError() {
        // Same dialog shape as the failure handler, but the message is a fixed network error
        // string rather than one passed in.
        alertDialog = AlertDialog.Builder(this).setTitle(R.string.title_error_dialog_authentication)
                .setMessage(R.string.network_error)
                .setCancelable(true)
                .setPositiveButton(this@Auth0AuthenticationActivity.getString(R.string.retry), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    login()
                }).setNegativeButton(this@Auth0AuthenticationActivity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    this@Auth0AuthenticationActivity.finish()
                }).create()
        alertDialog.show()
    }

    override fun onUnexpectedError() {
        // Same retry and cancel choices, with a fixed unexpected-error message.
        alertDialog = AlertDialog.Builder(this).setTitle(R.string.title_error_dialog_authentication)
                .setMessage(R.string.unexpected_error)
                .setCancelable(true)
                .setPositiveButton(this@Auth0AuthenticationActivity.getString(R.string.retry), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    login()
                }).setNegativeButton(this@Auth0AuthenticationActivity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    this@Auth0AuthenticationActivity.finish()
                }).create()
        alertDialog.show()
    }

    override fun showLoading(show: Boolean) {
        DialogUtils.showLoading(this)
    }

}
