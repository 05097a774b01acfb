/*
 * Web-view login screen built on WebViewActivity that injects a FhLoginPresenter through a
 * component given this activity. Every JavaScript console message from the page goes to that
 * presenter along with the screen tracker name. The presenter calls back with onLoginSuccess,
 * which returns RESULT_OK to the caller and closes the screen, or with onLoginError, which shows
 * the error text in a snackbar. The presenter's onDestroy runs after the activity's own.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.os.Bundle
import android.webkit.ConsoleMessage
import app.di.purchaseconfirmation.FhLoginComponent2
import app.di.factory.FhLoginModule
import app.platform.shared.ui.dialogs.DialogUtils
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import javax.inject.Inject

class FhLoginActivity : WebViewActivity(), FhLoginView {

    @Inject
    public override lateinit var presenter: FhLoginPresenter

    private fun setupComponent() {
        FhLoginComponent2.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .fhLoginModule(FhLoginModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is set only after super.onCreate has returned.
        setupComponent()
    }

    override fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        super.handleJavascriptConsoleMessage(consoleMessage)
        presenter.handleConsoleMessage(consoleMessage, screenTrackerName)
    }

    override fun onLoginSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginError(error: String) {
        val snackbar =
                DialogUtils.showSnackbar(
                        this,
                        error,
                        Snackbar.LENGTH_LONG,
                        resources.getInteger(R.integer.snackbar_max_lines),
                        getString(R.string.retry)
                )
        // showSnackbar may return null, and in that case nothing is shown.
        snackbar?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


}
